/*
 * Renders each appointment entry into an item_appointment row: time, nickname, age, gender icon,
 * trip type, route, arrival time and avatar. Rows owned by the logged-in user can show a delete
 * icon, while other users' rows show a message icon. Clicks on the delete icon, message icon and
 * avatar are registered as child clicks for the hosting screen to handle.
 */
package com.velvetro.tangmimi.ui.rush.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.rush.model.AppointmentEntity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.List;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentEntity.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Set once in the constructor; unboxing means a null Boolean argument throws there.
     */
    private boolean isHowDelete = false;

    public AppointmentAdapter(List<AppointmentEntity.DataBeanX.DataBean> data, Boolean isHowDelete) {
        super(R.layout.item_appointment, data);
        this.isHowDelete = isHowDelete;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppointmentEntity.DataBeanX.DataBean item) {
        // A travelType of "business" gets the business-trip icon and label, and any other value,
        // including null, gets the travel ones. Ownership is decided by comparing getUserId with
        // the stored uid, so the delete and message icons are never shown together on one row.
        helper.setText(R.id.time, item.getCreateTime())
                .setText(R.id.nickname, item.getNickName())
                .setText(R.id.tv_age, item.getAge() + "岁")
                .setVisible(R.id.img_video_icon, item.getVideoAuth() == 1)
                .setImageResource(R.id.img_sex, item.getGender() == Constants.SEX_MAN ? R.mipmap.man_img2 : R.mipmap.woman_img2)
                .setImageResource(R.id.appointment_type_img, "business".equals(item.getTravelType()) ? R.mipmap.icon_chuchai : R.mipmap.icon_lvxin)
                .setText(R.id.appointment_type, "business".equals(item.getTravelType()) ? "出差" : "旅行")
                .setText(R.id.content, item.getContent())
                .setText(R.id.start_address, item.getStartPlace())
                .setText(R.id.end_address, item.getDestination())
                .setText(R.id.end_time, "到达时间：" + item.getArriveTime())
                .setVisible(R.id.iv_delete, isHowDelete && (item.getUserId().equals(ReturnUtil.getUid(mContext))))
                .setVisible(R.id.news, !item.getUserId().equals(ReturnUtil.getUid(mContext)))
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.news)
                .addOnClickListener(R.id.header);

        ImageView iv_vip = helper.getView(R.id.iv_vip);
        // Only type 1 shows the VIP badge, with the image chosen from vipType; other types hide
        // it, so a recycled row does not keep a badge.
        if (item.getType() == 1) {
            iv_vip.setVisibility(View.VISIBLE);
            AllUtils.setVipImg(iv_vip, item.getVipType());
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.header));

    }
}
