/*
 * Binds HomeTabDetail profiles to item_home_tab_gride_view cells. A cell shows the nickname, the
 * age, a gender icon on a badge coloured by gender, VIP and video badges, a summary line and the
 * cover image.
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

public class HomeTabGridViewAdapter extends BaseQuickAdapter<HomeTabDetail, BaseViewHolder> {

    public HomeTabGridViewAdapter(@Nullable List<HomeTabDetail> data) {
        super(R.layout.item_home_tab_gride_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeTabDetail item) {
        // Gender picks the icon (man_img2 or woman_img2), the badge background (shape_main_boy or
        // shape_main_girl) and the summary. Men get "income·occupation·distance" and others
        // "height·occupation·distance". Any gender value other than Constants.SEX_MAN takes the
        // second option in all three.
        helper.setText(R.id.tv_nickname, item.getNickName())
                .setText(R.id.age, item.getAge() + "岁")
                .setVisible(R.id.iv_vip,item.getType() == 1)
                .setVisible(R.id.spImg,item.getVideoAuth() == 1)
                .setImageResource(R.id.sex,item.getGender() == Constants.SEX_MAN ? R.mipmap.man_img2 :R.mipmap.woman_img2)
                .setBackgroundRes(R.id.ll_sex_age, item.getGender() == Constants.SEX_MAN ?R.drawable.shape_main_boy:R.drawable.shape_main_girl)
                .setText(R.id.content, item.getGender() == Constants.SEX_MAN ? item.getIncome() + "·" + item.getOccupation() + "·" + item.getDistance() : item.getHeight() + "·" + item.getOccupation() + "·" + item.getDistance());

        AppCompatImageView vipImg = (AppCompatImageView) helper.getView(R.id.iv_vip);
        AllUtils.setVipImg(vipImg, item.getVipType());

        // A non-VIP profile ends with its badge GONE, overriding the INVISIBLE state set by
        // setVisible. A VIP profile gets the badge image for its vipType.
        if (item.getType() == 1) {
            vipImg.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(vipImg, item.getVipType());
        } else {
            vipImg.setVisibility(View.GONE);
        }
        GlideLoader.loadUrlImage(mContext, (ImageView) helper.getView(R.id.iv_cover), item.getHeadImg());
    }
}
