/*
 * Binds one greeting entry into the `item_interaction_hello` row layout. It shows the greeting
 * time followed by "向您打了招呼", then nickname and age. A new-message marker appears only when
 * `newMsg` equals 2. The age badge is coloured by gender, a VIP icon is shown for type 1, and the
 * avatar is loaded. No child clicks are registered here.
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
import com.velvetro.tangmimi.ui.news.model.InteractionHello;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.List;

public class InteractionHelloAdapter extends BaseQuickAdapter<InteractionHello.DataBeanX.DataBean, BaseViewHolder> {

    public InteractionHelloAdapter(List<InteractionHello.DataBeanX.DataBean> data) {
        super(R.layout.item_interaction_hello, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InteractionHello.DataBeanX.DataBean item) {
        // `setVisible` keeps the marker's space when hidden. Any `newMsg` value other than 2, such
        // as 0 or 1, hides it.
        helper.setText(R.id.time, item.getCreateTime()+"向您打了招呼").setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁").setVisible(R.id.news,item.getNewMsg()==2);

        // Male per `Constants.SEX_MAN` uses `color_man`; all other gender values use
        // `color_woman`, for both text and border.
        RoundTextView tv_age = helper.getView(R.id.tv_age);
        tv_age.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        tv_age.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        ImageView img = helper.getView(R.id.iv_vip);
        // Both branches set visibility because views are recycled.
        if (item.getType() == 1){
            img.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(img,item.getVipType());
        }else{
            img.setVisibility(View.GONE);
        }

        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), helper.getView(R.id.header));
    }
}
