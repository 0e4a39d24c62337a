/*
 * Binds relationship options as tag-style text. Each row shows the name, and the item's choose
 * flag picks the selected background drawable with color_ffffff text or the normal drawable with
 * color_8B98A5 text.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.login.model.RelationshipsBean;

import java.util.List;

public class RelationshipsAdapter extends BaseQuickAdapter<RelationshipsBean.DataBean, BaseViewHolder> {

    public RelationshipsAdapter(List<RelationshipsBean.DataBean> data) {
        super(R.layout.item_relationships, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RelationshipsBean.DataBean item) {

        helper.setText(R.id.name, item.getName());

        // Both branches set background and text color, so recycled rows are fully reset to the
        // current item's state.
        if (item.isChoose()) {
            helper.setBackgroundRes(R.id.name, R.drawable.relationships_text_bg)
                    .setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.color_ffffff));
        } else {
            helper.setBackgroundRes(R.id.name, R.drawable.relationships_text_bg_normal)
                    .setTextColor(R.id.name, ContextCompat.getColor(mContext, R.color.color_8B98A5));
        }
    }
}
