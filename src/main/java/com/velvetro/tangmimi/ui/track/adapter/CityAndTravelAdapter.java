/*
 * Shows each city or travel entry of one area as a single text cell holding its name.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.rush.model.LyCityInfo;

import java.util.List;

public class CityAndTravelAdapter extends BaseQuickAdapter<LyCityInfo.DataBeanX.DataBean, BaseViewHolder> {
    public CityAndTravelAdapter(List<LyCityInfo.DataBeanX.DataBean> data) {
        super(R.layout.item_continent_and_trave_city, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LyCityInfo.DataBeanX.DataBean item) {
        // Only the name is shown; ContinentCityAdapter reads the rest of the entry when the user
        // clicks.
        helper.setText(R.id.content, item.getName());
    }
}
