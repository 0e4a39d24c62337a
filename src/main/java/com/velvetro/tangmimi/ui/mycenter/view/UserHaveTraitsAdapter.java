/*
 * Binds an owned trait to a cell that shows its content, name and image, a video mark when video
 * equals 1, and an "x N" count badge. A null item is skipped, so the recycled view keeps what it
 * last showed.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

/**
 * 用户拥有的特质
 */
public class UserHaveTraitsAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean.ListBean, BaseViewHolder> {

    public UserHaveTraitsAdapter(List<TraitsListItemBean.DataBean.ListBean> data) {
        super(R.layout.item_user_have_traits_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean.ListBean item) {
        if (null != item) {
            helper.setText(R.id.content, item.getContent())
                    .setText(R.id.title, item.getQualityName())
                    .setVisible(R.id.imageVideo, item.getVideo() == 1)
                    .setVisible(R.id.number, !TextUtils.isEmpty(item.getiCount()) && !"0".equals(item.getiCount()))
                    .setText(R.id.number, "x " + item.getiCount());
            ImageView roundedImageView = helper.getView(R.id.roundImageView);
            GlideLoader.loadSrcImage(mContext, item.getImgUrl(), roundedImageView);
        }
    }

}
