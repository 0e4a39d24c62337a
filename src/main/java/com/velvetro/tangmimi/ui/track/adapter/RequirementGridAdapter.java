/*
 * Binds each RequiremenGridtEntity.DataBean to an item_grid_req cell: the image view loads imgUrl
 * through GlideLoader and the content text shows the name, with no click wiring here.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.rush.model.RequiremenGridtEntity;

import java.util.List;

public class RequirementGridAdapter extends BaseQuickAdapter<RequiremenGridtEntity.DataBean, BaseViewHolder> {
    /**
     * One layout serves every entry.
     */
    public RequirementGridAdapter(List<RequiremenGridtEntity.DataBean> data) {
        super(R.layout.item_grid_req, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RequiremenGridtEntity.DataBean item) {
        GlideLoader.loadSrcImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.content, item.getName());
    }
}
