/*
 * Binds a list of trait DataBean items to item_appointment_traits rows through BaseQuickAdapter.
 * Each row shows only the item's image, loaded with GlideLoader.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

public class AppointmentTraitsAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean, BaseViewHolder> {

    public AppointmentTraitsAdapter(List<TraitsListItemBean.DataBean> list) {
        super(R.layout.item_appointment_traits, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean item) {
        // Only the image view is bound here; no text, visibility or click handling is set per row,
        // so recycled rows differ only in the picture.
        GlideLoader.loadSrcImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.img));
    }
}
