/*
 * Binds selectable text options. Each row shows the option name, and the item's choose flag
 * switches between a highlighted style (color_ffffff background, bold, color_FF25E1C4 text) and a
 * plain style (transparent background, normal weight, color_999 text). Selection state lives in
 * the data items, so flipping an item's flag and refreshing its row changes its look.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.login.model.EntertainmentBean;

import java.util.List;

public class EntertainmentTextAdapter extends BaseQuickAdapter<EntertainmentBean.DataBean, BaseViewHolder> {

    public EntertainmentTextAdapter(List<EntertainmentBean.DataBean> data) {
        super(R.layout.item_entertainment_text, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EntertainmentBean.DataBean item) {

        helper.setText(R.id.content, item.getName());
        // Both branches set background, typeface and text color, so a recycled row never keeps the
        // previous item's style.
        if (item.isChoose()) {
            helper.setBackgroundColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_ffffff))
                    .setTypeface(R.id.content, Typeface.DEFAULT_BOLD)
                    .setTextColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_FF25E1C4));
        } else {
            helper.setBackgroundColor(R.id.content, ContextCompat.getColor(mContext, R.color.picture_color_transparent))
                    .setTypeface(R.id.content, Typeface.DEFAULT)
                    .setTextColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_999));
        }
    }
}
