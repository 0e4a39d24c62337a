/*
 * Binds one sign-up request into the `item_information_detail` row layout. The request status
 * drives two things: the sentence shown, and which one of three panels (agreed, refused, or
 * choose) stays visible. Several child views are registered for clicks so the host screen can
 * handle accept, reject, chat and avatar taps, keyed by view id.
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
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.List;

public class InformationDetailAdapter extends BaseQuickAdapter<PlaymateDetail.InviteUserBean, BaseViewHolder> {

    public InformationDetailAdapter(List<PlaymateDetail.InviteUserBean> data) {
        super(R.layout.item_information_detail, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaymateDetail.InviteUserBean item) {
        // Status 1 and 2 get fixed agreed and refused sentences. Every other value, including 0,
        // falls to the waiting-for-reply sentence, matching the panel choice below.
        helper.setText(R.id.nickname, item.getNickName()).setText(R.id.tv_age, item.getAge() + "岁").
                setText(R.id.tv_type, item.getStatus() == 1 ? "您同意了TA加入您的旅行" : item.getStatus() == 2 ? "您拒绝了TA加入您的旅行" : "TA希望加入您的旅行，正在等待您的回复")
                .addOnClickListener(R.id.tv_no).addOnClickListener(R.id.tv_yes)
                .addOnClickListener(R.id.tv_lt).addOnClickListener(R.id.ll_yes).addOnClickListener(R.id.header);

        RoundTextView tv_age = helper.getView(R.id.tv_age);
        tv_age.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        tv_age.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));

        // Exactly one of the three panels is shown per row: status 1 shows `ll_yes`, status 2
        // shows `ll_no`, and anything else shows `ll_choose` with the yes and no buttons.
        if(item.getStatus()==1){
            helper.setGone(R.id.ll_yes,true).setGone(R.id.ll_no,false).setGone(R.id.ll_choose,false);
        }else if(item.getStatus()==2){// 0是未选择  1是同意 2是不同意
            helper.setGone(R.id.ll_yes,false).setGone(R.id.ll_no,true).setGone(R.id.ll_choose,false);
        }else{
            helper.setGone(R.id.ll_yes,false).setGone(R.id.ll_no,false).setGone(R.id.ll_choose,true);
        }
        // Both branches set visibility so a recycled row cannot keep a VIP icon from an earlier
        // item.
        ImageView img = helper.getView(R.id.iv_vip);
        if (item.getType() == 1) {
            img.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(img, item.getVipType());
        }else {
            img.setVisibility(View.GONE);
        }
        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), helper.getView(R.id.header));
    }
}
