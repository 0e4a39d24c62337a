/*
 * Loads each album entry's image into item_my_photos rows, falling back to the album_photo_add
 * resource when fileUrl is empty. It has no list constructor, so its data is supplied later
 * through BaseQuickAdapter.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;

public class MyPhotosAdapter extends BaseQuickAdapter<MeModel.DataBean.UserAlbumBean, BaseViewHolder> {
    public MyPhotosAdapter() {
        super(R.layout.item_my_photos);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MeModel.DataBean.UserAlbumBean item) {
        // isEmpty treats null and "" alike. The placeholder also goes through GlideLoader, so a
        // recycled row with a pending URL load gets a new request rather than a direct
        // setImageResource.
        if (TextUtils.isEmpty(item.getFileUrl())) {
            GlideLoader.loadSrcImage(mContext, R.mipmap.album_photo_add, (ImageView) helper.getView(R.id.image));
        } else {
            GlideLoader.loadSrcImage(mContext, item.getFileUrl(), (ImageView) helper.getView(R.id.image));
        }
    }
}
