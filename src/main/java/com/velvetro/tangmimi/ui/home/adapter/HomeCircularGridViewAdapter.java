/*
 * Binds HomeTabDetail profiles to item_home_cir_gride_view grid cells. Each cell shows a nickname,
 * a summary line that depends on gender, a VIP badge, one of two video-auth badges, up to two
 * trait thumbnails and the cover image. Every visibility is set again on each bind, so a recycled
 * cell does not keep the previous profile's badges or thumbnails.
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

public class HomeCircularGridViewAdapter extends BaseQuickAdapter<HomeTabDetail, BaseViewHolder> {

    public HomeCircularGridViewAdapter(@Nullable List<HomeTabDetail> data) {
        super(R.layout.item_home_cir_gride_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeTabDetail item) {
        // Both video badges need videoAuth == 1. spImg shows when the profile has traits and
        // spImg1 when it has none, so no more than one of them appears. The summary for men is
        // "age岁/occupation/income" and for others "age岁/height/occupation", so age 25 reads
        // "25岁/…".
        helper.setText(R.id.tv_nickname, item.getNickName())
                .setVisible(R.id.iv_vip,item.getType() == 1)
                .setVisible(R.id.spImg,item.getVideoAuth() == 1 && (item.getQualityList() != null && item.getQualityList().size() > 0))
                .setVisible(R.id.spImg1,item.getVideoAuth() == 1 && (item.getQualityList() == null || item.getQualityList().size() == 0))
                .setText(R.id.content, item.getGender() == Constants.SEX_MAN ? item.getAge() + "岁/" + item.getOccupation() + "/" + item.getIncome() : item.getAge() + "岁/" + item.getHeight() + "/" + item.getOccupation());

        AppCompatImageView vipImg = (AppCompatImageView) helper.getView(R.id.iv_vip);
        AllUtils.setVipImg(vipImg, item.getVipType());

        // setVisible above leaves a non-VIP badge INVISIBLE, keeping its space. Setting it GONE
        // here frees that space, and VIP profiles get the image for their vipType.
        if (item.getType() == 1) {
            vipImg.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(vipImg, item.getVipType());
        } else {
            vipImg.setVisibility(View.GONE);
        }



        // At most the first two traits are drawn.
        if (item.getQualityList() != null && item.getQualityList().size() > 0) {
            GlideLoader.loadUrlImage(mContext, (ImageView) helper.getView(R.id.roundedImageView1), item.getQualityList().get(0).getImgUrl());
            // roundedImageView2 is hidden before the size check. Without this, a recycled cell
            // that showed two traits would still show a stale second thumbnail for a profile with
            // only one trait.
            helper.setVisible(R.id.roundedImageView1, true).setVisible(R.id.roundedImageView2, false);
            if (item.getQualityList().size() > 1) {
                GlideLoader.loadUrlImage(mContext, (ImageView) helper.getView(R.id.roundedImageView2), item.getQualityList().get(1).getImgUrl());
                helper.setVisible(R.id.roundedImageView2, true);
            }
        } else {
            helper.setVisible(R.id.roundedImageView2, false).setVisible(R.id.roundedImageView1, false);
        }

        // The cover is loaded from headImg whichever trait branch ran above.
        GlideLoader.loadUrlImage(mContext, (ImageView) helper.getView(R.id.iv_cover), item.getHeadImg());
    }
}
