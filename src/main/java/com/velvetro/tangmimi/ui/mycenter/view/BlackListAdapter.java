/*
 * Binds blacklist entries into item_group_member rows: nickname, age with a 岁 suffix, city and
 * avatar. The age badge's text and border are coloured by gender, and a VIP icon is shown only for
 * entries of type 1. Taps on ll_yc are reported through the adapter's child-click listener, which
 * the owning screen registers.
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
import com.velvetro.tangmimi.ui.news.model.BlackListInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackListInfo.DataBeanX.DataBean, BaseViewHolder> {
    public BlackListAdapter(List<BlackListInfo.DataBeanX.DataBean> data) {
        super(R.layout.item_group_member, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BlackListInfo.DataBeanX.DataBean item) {
        // addOnClickListener routes taps on ll_yc to the adapter's child-click listener, separate
        // from a tap on the whole row.
        helper
                .setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁")
                .setText(R.id.tv_city, item.getCityName())
                .addOnClickListener(R.id.ll_yc)
        ;
        RoundTextView tv_age = helper.getView(R.id.tv_age);
        // Any gender other than Constants.SEX_MAN, including an unexpected value, gets the woman
        // colour; text and border use the same choice.
        tv_age.setTextColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) :
                ContextCompat.getColor(mContext, R.color.color_woman));
        tv_age.setRtvBorderColorGroundColor(item.getGender() == Constants.SEX_MAN ? ContextCompat.getColor(mContext, R.color.color_man) :
                ContextCompat.getColor(mContext, R.color.color_woman));

        /*图标*/
        ImageView iv_vip = helper.getView(R.id.iv_vip);

        // The else branch hides the icon on every other type, which also clears an icon left on a
        // recycled row; vipType picks the image only when it is shown.
        if (item.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(iv_vip, item.getVipType());
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), helper.getView(R.id.header));
    }
}
