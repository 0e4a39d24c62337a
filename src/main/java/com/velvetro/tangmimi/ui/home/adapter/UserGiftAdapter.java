/*
 * Binds gift entries into item_user_traits_gift rows with the gift name, the gift count as text
 * and the gift image loaded through GlideLoader.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.model.UserDetailModel;

import java.util.List;

public class UserGiftAdapter extends BaseQuickAdapter<UserDetailModel.DataBean.giftListBean, BaseViewHolder> {
    public UserGiftAdapter(List<UserDetailModel.DataBean.giftListBean> data) {
        super(R.layout.item_user_traits_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserDetailModel.DataBean.giftListBean item) {
        // A null item is skipped, leaving the recycled row unchanged.
        if (item != null) {
            helper.setText(R.id.content, item.getGiftName());
            // Appending an empty string makes the count a String, so the CharSequence form of
            // setText is used.
            helper.setText(R.id.number, item.getGiftNum() + "");
            GlideLoader.loadSrcImage(mContext, item.getGiftUrl(), (ImageView) helper.getView(R.id.image));
        }
    }
}
