/*
 * Binds one application entry into the `item_interaction_apply` row layout. It shows time,
 * nickname and age, colours the age badge by gender, and shows the VIP icon only for type 1. The
 * content field is displayed behind the fixed label "我的手机号：". Only the avatar is registered as a
 * clickable child for the host screen.
 */
package com.velvetro.tangmimi.ui.news.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.news.model.InteractionApplyModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.List;

public class InteractionApplyAdapter extends BaseQuickAdapter<InteractionApplyModel.DataBeanX.DataBean, BaseViewHolder> {

    public InteractionApplyAdapter(List<InteractionApplyModel.DataBeanX.DataBean> data) {
        super(R.layout.item_interaction_apply, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InteractionApplyModel.DataBeanX.DataBean item) {

        // The content is prefixed verbatim, so a null content renders as the label followed by
        // "null".
        helper.setText(R.id.time, item.getCreateTime()).setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁").setText(R.id.content,"我的手机号："+item.getContent())
                .addOnClickListener(R.id.header);

        // Gender equal to `Constants.SEX_MAN` selects `color_man` for both text and border; every
        // other value selects `color_woman`.
        RoundTextView tv_age = helper.getView(R.id.tv_age);
        tv_age.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        tv_age.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        ImageView img = helper.getView(R.id.iv_vip);
        // Visibility is set in both branches to reset recycled rows.
        if (item.getType() == 1) {
            img.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(img, item.getVipType());
        }else {
            img.setVisibility(View.GONE);
        }
        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), helper.getView(R.id.header));
    }
}
