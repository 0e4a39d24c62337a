/*
 * Shows image URLs in item_grid_image cells, adding a play badge when type is 2 and enlarging a
 * lone image.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.util.AllUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 1, but the constructor always overwrites it.
     */
    private int type = 1;

    public ImageAdapter(List<String> data, int type) {
        super(R.layout.item_grid_image, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        GlideLoader.loadSrcImage(mContext, item, (ImageView) helper.getView(R.id.image));
        helper.setVisible(R.id.img_bf, type == 2);
        // A single image is sized to 187 by 187 dp converted to pixels; with two or more images
        // the layout's own size stands.
        if (getData().size() == 1) {
            AllUtils.setViewSize(helper.getView(R.id.image), AllUtils.dp2px(mContext, 187), AllUtils.dp2px(mContext, 187));
        }

    }
}
