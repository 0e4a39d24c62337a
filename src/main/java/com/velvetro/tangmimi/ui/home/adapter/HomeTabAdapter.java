/*
 * Binds HomeTabDetail profiles to item_home_tab list rows. A row shows the name, age, VIP and
 * video badges, a summary that depends on gender, online-or-distance text and an action icon that
 * also depends on gender. It also shows the cover image and a bottom line taken from the profile's
 * invite or travel plan. Clicks on the action icon go to the adapter's item-child click listener
 * rather than being handled here.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.model.HomeTabDetail;
import com.velvetro.tangmimi.util.AllUtils;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<HomeTabDetail, BaseViewHolder> {

    public HomeTabAdapter(@Nullable List<HomeTabDetail> data) {
        super(R.layout.item_home_tab, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeTabDetail item) {
        // The summary for men is "city·occupation·income" and for others "city·occupation·height".
        // If activeTime equals "当前在线" the status reads "·当前在线"; otherwise it reads "·" followed by
        // the distance.
        helper.setText(R.id.tv_nickname, item.getNickName())
                .setText(R.id.age, item.getAge() + "岁")
                .setVisible(R.id.iv_vip, item.getType() == 1)
                .setVisible(R.id.spImg, item.getVideoAuth() == 1)
                .setText(R.id.content, item.getGender() == Constants.SEX_MAN ? item.getCityName() + "·" + item.getOccupation() + "·" + item.getIncome() : item.getCityName() + "·" + item.getOccupation() + "·" + item.getHeight())
                .setText(R.id.onLine, "当前在线".equals(item.getActiveTime()) ? "·当前在线" : "·" + item.getDistance())
                .addOnClickListener(R.id.appCompatImageView);

        AppCompatImageView vipImg = (AppCompatImageView) helper.getView(R.id.iv_vip);
        AllUtils.setVipImg(vipImg, item.getVipType());
        ImageView img = helper.getView(R.id.appCompatImageView);
        if (item.getGender() == Constants.SEX_MAN) {
            // followFlag is an Integer, so it is checked for null before unboxing. A null flag
            // counts as not followed and shows icon_man_gz.
            if (item.getFollowFlag() != null && item.getFollowFlag() == 1) {
                img.setImageResource(R.mipmap.icon_man_ygz);
            } else {
                img.setImageResource(R.mipmap.icon_man_gz);
            }
        } else {
            img.setImageResource(R.mipmap.btn_sjh);
            img.setEnabled(true);
        }

        // Setting a non-VIP badge to GONE here replaces the INVISIBLE state that setVisible gave
        // it above.
        if (item.getType() == 1) {
            vipImg.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(vipImg, item.getVipType());
        } else {
            vipImg.setVisibility(View.GONE);
        }
        GlideLoader.loadUrlImage(mContext, R.mipmap.placeholder2, R.mipmap.queshengye_blanck, (ImageView) helper.getView(R.id.iv_cover), item.getHeadImg());
        // A non-null invite takes priority over travel and reads "想和"+target+"一起去"+destination,
        // even when travel is also set. With no invite, travel of type "business" reads
        // arriveTime+"到"+destination+"出差", and any other travel type ends in "旅行". With neither,
        // the row shows "暂无介绍". The icon is icon_home_lx2 only in the travel case.
        if (item.getInvite() == null) {
            if (item.getTravel() == null) {
                helper.setVisible(R.id.icon_img, true).setImageResource(R.id.icon_img, R.mipmap.icon_home_lx1).setVisible(R.id.tv_content, true).setText(R.id.tv_content, "暂无介绍");
            } else {
                helper.setVisible(R.id.icon_img, true).setImageResource(R.id.icon_img, R.mipmap.icon_home_lx2).setVisible(R.id.tv_content, true).setText(R.id.tv_content, item.getTravel().getArriveTime() + "到" + item.getTravel().getDestination() + ("business".equals(item.getTravel().getTravelType()) ? "出差" : "旅行"));
            }
        } else {
            helper.setVisible(R.id.icon_img, true).setImageResource(R.id.icon_img, R.mipmap.icon_home_lx1).setVisible(R.id.tv_content, true).setText(R.id.tv_content, "想和" + item.getInvite().getTarget() + "一起去" + item.getInvite().getDestination());
        }
    }
}
