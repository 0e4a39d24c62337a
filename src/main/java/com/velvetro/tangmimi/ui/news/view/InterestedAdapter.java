/*
 * Binds a list of interest records into item_interested rows through BaseQuickAdapter's convert
 * callback, which runs once for each row shown. Each row gets the time, nickname, age, a status
 * sentence, the destination, an age badge coloured by gender, an optional VIP icon and an avatar
 * loaded through GlideLoader. Taps on the news view are registered as child clicks, so the host
 * handles them through the adapter's child-click listener, not a row click.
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
import com.velvetro.tangmimi.ui.news.model.InteresteModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;

import java.util.List;

public class InterestedAdapter extends BaseQuickAdapter<InteresteModel.DataBeanX.DataBean, BaseViewHolder> {
    public InterestedAdapter(List<InteresteModel.DataBeanX.DataBean> data) {
        super(R.layout.item_interested, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InteresteModel.DataBeanX.DataBean item) {
        // typeStr depends on status: 1 and 2 each build a sentence that starts with the nickname,
        // and every other value, 0 included, falls through to a fixed sentence with no name in it.
        String typeStr;
        helper.setText(R.id.time, item.getCreateTime())
                .setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge()+"岁");
        if (item.getStatus() == 1){
            typeStr =  item.getNickName() + "同意您加入他的旅行";
        }else if (item.getStatus() == 2){
            typeStr = item.getNickName() + "拒绝您加入他的旅行";
        }else {
            typeStr = "已告知您感兴趣她的旅行，请等待对方回应";
        }

        helper.setText(R.id.tv_type,typeStr)
                .addOnClickListener(R.id.news)
                .setText(R.id.content, item.getDestination());

        // Text and border get the same colour: SEX_MAN picks color_man, and any other gender value
        // picks color_woman.
        RoundTextView age = helper.getView(R.id.tv_age);
        age.setTextColor(item.getGender()==Constants.SEX_MAN? ContextCompat.getColor(mContext,R.color.color_man):ContextCompat.getColor(mContext,R.color.color_woman));
        age.setRtvBorderColorGroundColor(item.getGender()==Constants.SEX_MAN? ContextCompat.getColor(mContext,R.color.color_man):ContextCompat.getColor(mContext,R.color.color_woman));

        ImageView vip = helper.getView(R.id.iv_vip);
        // Rows are recycled, so both branches must set visibility; without the GONE branch a
        // reused row could keep the VIP icon of an earlier item. Only type 1 shows it.
        if (item.getType()==1){
            vip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(vip,item.getVipType());
        }else {
            vip.setVisibility(View.GONE);
        }

        GlideLoader.loadSrcImage(
                mContext,
                item.getHeadImg(),
                helper.getView(R.id.header));

    }

}
