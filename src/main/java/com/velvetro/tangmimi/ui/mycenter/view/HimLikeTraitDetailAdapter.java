/*
 * Binds users who share a liked trait into item_him_like_trait_detail rows. It shows nickname,
 * age, a gender icon, a description line and a cover image. A new-user badge takes priority over
 * the VIP badge.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.mycenter.model.LikeTriatUserListBean;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.GlideUtils;

import java.util.List;

public class HimLikeTraitDetailAdapter extends BaseQuickAdapter<LikeTriatUserListBean.DataBeanX.DataBean, BaseViewHolder> {


    public HimLikeTraitDetailAdapter(@Nullable List<LikeTriatUserListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_him_like_trait_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LikeTriatUserListBean.DataBeanX.DataBean item) {

        // The description starts with income for men and with height for everyone else, then adds
        // occupation and distance joined by "/", giving for example income/occupation/distance for
        // a man.
        helper.setText(R.id.tv_nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "")
                .setImageResource(R.id.iv_sex, item.getGender() == Constants.SEX_MAN ? R.mipmap.man_img2 : R.mipmap.woman_img2)
                .setText(R.id.tv_desc, (item.getGender() == Constants.SEX_MAN ? item.getIncome() : item.getHeight()) + "/" + item.getOccupation() + "/" + item.getDistance());

        ImageView ivVip = helper.getView(R.id.iv_vip);
        ImageView ivNew = helper.getView(R.id.iv_new);
        // The VIP image is always set, but it is made visible only when the user is not new and is
        // of type 1. newUser 1 shows the new badge and hides VIP even for type 1.
        AllUtils.setVipImg(ivVip, item.getVipType());
        if (item.getNewUser() == 1) {
            ivNew.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.GONE);
        } else {
            if (item.getType() == 1) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            ivNew.setVisibility(View.GONE);
        }

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.setImage(item.getHeadImg(), iv_cover);

    }
}
