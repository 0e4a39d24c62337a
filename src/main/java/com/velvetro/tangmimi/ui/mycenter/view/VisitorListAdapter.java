/*
 * Binds a visitor row with visit time, nickname, age, avatar, a gender-colored age badge and an
 * optional VIP badge.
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
import com.velvetro.tangmimi.ui.mycenter.model.VisitorModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.List;

public class VisitorListAdapter extends BaseQuickAdapter<VisitorModel.DataBeanX.DataBean, BaseViewHolder> {

    public VisitorListAdapter(List<VisitorModel.DataBeanX.DataBean> list) {
        super(R.layout.item_visitor_list, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitorModel.DataBeanX.DataBean item) {

        helper.setText(R.id.time, item.getUpdateTime())
                .setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁");
        ImageView header = helper.getView(R.id.header);
        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), header);
        //男女处理
        RoundTextView tvAge = helper.getView(R.id.tv_age);
        // Any gender other than Constants.SEX_MAN, including unknown values, gets the woman color;
        // the text and the border use the same color.
        tvAge.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        tvAge.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) : ContextCompat.getColor(mContext, R.color.color_woman));
        //VIP控制
        ImageView ivVip = helper.getView(R.id.iv_vip);
        // Only type 1 shows the badge, with its art picked by vipType. Other types hide it as GONE
        // so it takes no space, and the visibility is set both ways so recycled rows stay correct.
        if (item.getType() == 1) {
            ivVip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(ivVip, item.getVipType());
        } else {
            ivVip.setVisibility(View.GONE);
        }
    }
}
