/*
 * Binds one evaluation entry into the `item_evaluation_adapter` row layout. It shows creation
 * time, nickname, age and content. It colours the age badge by gender and shows a VIP icon only
 * for type 1. It loads the avatar and one preview image. Taps on `img` and `img_bf` are registered
 * as child clicks, so the hosting screen handles them through the adapter's child-click listener.
 */
package com.velvetro.tangmimi.ui.news.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.news.model.EvaluationInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<EvaluationInfo.DataBeanX.DataBean, BaseViewHolder> {

    public EvaluationAdapter(List<EvaluationInfo.DataBeanX.DataBean> data) {
        super(R.layout.item_evaluation_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EvaluationInfo.DataBeanX.DataBean item) {

        // `img_bf` is visible only when `img_url` is non-empty. The age label appends the suffix
        // "岁", so an age of 25 renders as "25岁".
        helper.setText(R.id.time, item.getCreateTime()).setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁").setText(R.id.content,item.getContent())
                .setVisible(R.id.img_bf,!TextUtils.isEmpty(item.getImg_url())).addOnClickListener(R.id.img)
                .addOnClickListener(R.id.img_bf);

        // Text colour and border use the same gender test. A gender equal to `Constants.SEX_MAN`
        // gets `color_man`; any other value, including unknown, gets `color_woman`.
        RoundTextView tv_age = helper.getView(R.id.tv_age);
        tv_age.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        tv_age.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        ImageView img = helper.getView(R.id.iv_vip);
        // Visibility is set on both branches because row views are recycled. Setting it only in
        // one branch would leave a stale VIP icon on a reused row.
        if (item.getType() == 1) {
            img.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(img, item.getVipType());
        }else {
            img.setVisibility(View.GONE);
        }
        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), helper.getView(R.id.header));
        // fileUrl takes priority over img_url, and only the first entry of the split list is
        // shown. If both are empty, img is cleared.
        if(!TextUtils.isEmpty(item.getFileUrl())){
            // Assumes the split list has at least one element whenever `fileUrl` is non-empty,
            // since index 0 is read without a size check.
            ArrayList<String> arrayList = ProjectUtils.slickString2Array(item.getFileUrl());
            GlideLoader.loadSrcImage(mContext, arrayList.get(0), helper.getView(R.id.img));
        }else if(!TextUtils.isEmpty(item.getImg_url())){
            GlideLoader.loadSrcImage(mContext, item.getImg_url(), helper.getView(R.id.img));
        }else {
            GlideLoader.loadSrcImage(mContext, null, helper.getView(R.id.img));
        }
    }
}
