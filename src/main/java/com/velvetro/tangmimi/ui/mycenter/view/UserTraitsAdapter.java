/*
 * Binds a trait to a cell that shows only its name and its image loaded through GlideLoader. A
 * null item is skipped, so the recycled view keeps whatever it last displayed.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

/**
 * 用户特质
 */
public class UserTraitsAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean.ListBean, BaseViewHolder> {

    public UserTraitsAdapter(List<TraitsListItemBean.DataBean.ListBean> data) {
        super(R.layout.item_user_traits_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean.ListBean item) {
        if (null != item) {
            helper.setText(R.id.content, item.getQualityName());
            ImageView roundedImageView = helper.getView(R.id.image);
            GlideLoader.loadSrcImage(mContext, item.getImgUrl(), roundedImageView);
        }
    }

}
