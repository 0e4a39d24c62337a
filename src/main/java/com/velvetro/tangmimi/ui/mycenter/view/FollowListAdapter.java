/*
 * Binds followed users into item_follow_list rows: city, nickname, age with 岁, avatar and a follow
 * icon. The age badge is coloured by gender, a VIP icon appears only for type 1, and taps on the
 * follow icon go to the adapter's child-click listener.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.FollowModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.List;

public class FollowListAdapter extends BaseQuickAdapter<FollowModel.DataBeanX.DataBean, BaseViewHolder> {
    public FollowListAdapter(List<FollowModel.DataBeanX.DataBean> data) {
        super(R.layout.item_follow_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FollowModel.DataBeanX.DataBean item) {
        // The view with id time shows the city name, not a time. followType 1 shows icon_follow_2
        // and any other value shows icon_follow_1.
        helper
                .setText(R.id.time, item.getCityName())
                .setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁")
                .setImageResource(R.id.follow, item.getFollowType() == 1 ? R.mipmap.icon_follow_2 : R.mipmap.icon_follow_1)
                .addOnClickListener(R.id.follow)
        ;

        RoundTextView tv_age = helper.getView(R.id.tv_age);
        // Non-SEX_MAN genders, including unexpected values, use the woman colour for both the text
        // and the border.
        tv_age.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) :
                ContextCompat.getColor(mContext, R.color.color_woman));
        tv_age.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) :
                ContextCompat.getColor(mContext, R.color.color_woman));


        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), helper.getView(R.id.header));

        ImageView iv_vip = helper.getView(R.id.iv_vip);
        // Type 1 shows the icon with the image chosen by vipType; other types hide it, resetting
        // recycled rows.
        if (item.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(iv_vip, item.getVipType());
        } else {
            iv_vip.setVisibility(View.GONE);
        }
    }
}
