/*
 * Binds a list of image strings to a horizontal row, loading each string into the item's image
 * view through GlideLoader.
 */
package com.velvetro.tangmimi.ui.rush.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;

import java.util.List;

public class ImageHorizontalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageHorizontalAdapter(List<String> imageList) {
        super(R.layout.item_horizontal_image, imageList);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        GlideLoader.loadSrcImage(mContext, item, (ImageView) helper.getView(R.id.image));

    }
}
