/*
 * Lists areas, each with a title over a three-column grid of its cities, built by
 * CityAndTravelAdapter. A tap on a city sends that city's name to the BackListener given at
 * construction.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.rush.model.LyCityInfo;

import java.util.List;

public class ContinentCityAdapter extends BaseQuickAdapter<LyCityInfo.DataBeanX, BaseViewHolder> {
    /**
     * Called on every city tap in any area; set once in the constructor.
     */
    BackListener listener;

    public ContinentCityAdapter(List<LyCityInfo.DataBeanX> data, BackListener listener) {
        super(R.layout.item_continent_city, data);
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, LyCityInfo.DataBeanX item) {
        helper.setText(R.id.title, item.getArea());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind makes a new layout manager and a new child adapter, so a recycled row always
        // shows the current item's cities.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        CityAndTravelAdapter adapter = new CityAndTravelAdapter(item.getData());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, p) -> {
            // p is the position in this area's list, so item.getData().get(p) is the tapped city;
            // tapping the third cell of an area calls back with its third city's name.
            listener.back(item.getData().get(p).getName());
        });

    }

    /**
     * Lets the host receive the chosen city name without handling the nested adapters.
     */
    public interface BackListener {
        void back(String city);
    }
}
