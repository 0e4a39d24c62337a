/*
 * Fills a grid or list of cities, passing each model's numeric id to GlideLoader as the image
 * source and showing the city name as text.
 */
package com.velvetro.tangmimi.ui.rush.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.rush.model.ChickCityModel;

import java.util.List;

public class TravelCityAdapter extends BaseQuickAdapter<ChickCityModel, BaseViewHolder> {
    public TravelCityAdapter(List<ChickCityModel> imageList) {
        super(R.layout.item_travel_city_adapter, imageList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChickCityModel item) {
        // Null entries are left unbound, and a non-null item with a null id throws when intValue
        // is called.
        if (item != null) {
            GlideLoader.loadSrcImage(mContext, item.getId().intValue(), (ImageView) helper.getView(R.id.img));
            helper.setText(R.id.text, item.getCity());
        }
    }
}
