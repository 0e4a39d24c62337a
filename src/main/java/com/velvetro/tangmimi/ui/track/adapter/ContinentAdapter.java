/*
 * Lists continents and marks the chosen one by its background, its text colour and the colour of
 * its line view.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.track.model.ContinentEntity;

import java.util.List;

public class ContinentAdapter extends BaseQuickAdapter<ContinentEntity, BaseViewHolder> {
    public ContinentAdapter(List<ContinentEntity> data) {
        super(R.layout.item_continent, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ContinentEntity item) {
        helper.setText(R.id.content, item.getName());
        // Both branches set all three colours, because recycled holders would otherwise keep the
        // chosen style from an earlier item.
        if (item.isChoose()) {
            helper.setBackgroundColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_ffffff))
                    .setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, R.color.color_5CA4C4))
                    .setTextColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_5CA4C4));
        } else {
            // Unchosen rows get a transparent background and line, so only the chosen row shows
            // its indicator line.
            helper.setBackgroundColor(R.id.content, ContextCompat.getColor(mContext, R.color.picture_color_transparent))
                    .setBackgroundColor(R.id.line, ContextCompat.getColor(mContext, R.color.picture_color_transparent))
                    .setTextColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_8d8d8d));
        }
    }
}
