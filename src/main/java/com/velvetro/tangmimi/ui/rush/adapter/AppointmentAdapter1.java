/*
 * Renders an appointment entry into the item_appointment_1 card: trip type, route, job, a
 * gender-coloured age tag, arrival time and a delete icon shown only on the user's own entries
 * when isHowDelete is set. A nested three-column grid shows up to six trait tags, and its height
 * is set from the trait count. onClickType decides which avatar views are visible and whether the
 * large image shows the background URL or the head image. The delete icon and header3 are
 * registered as child clicks.
 */
package com.velvetro.tangmimi.ui.rush.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.adapter.AppointmentTraitsAdapter;
import com.velvetro.tangmimi.ui.rush.model.AppointmentEntity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.List;

public class AppointmentAdapter1 extends BaseQuickAdapter<AppointmentEntity.DataBeanX.DataBean, BaseViewHolder> {

    private boolean isHowDelete = false;

    public AppointmentAdapter1(List<AppointmentEntity.DataBeanX.DataBean> data, Boolean isHowDelete) {
        super(R.layout.item_appointment_1, data);
        this.isHowDelete = isHowDelete;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppointmentEntity.DataBeanX.DataBean item) {

        // Gender picks both the age text colour and its background drawable. onClickType 1 makes
        // the arrival text fully white, and any other value makes it translucent.
        helper.setImageResource(R.id.appointment_type_img, "business".equals(item.getTravelType()) ? R.mipmap.icon_chuchai : R.mipmap.icon_lvxin)
                .setText(R.id.content, item.getContent())
                .setText(R.id.start_address, item.getStartPlace())
                .setText(R.id.end_address, item.getDestination())
                .setText(R.id.job, item.getOccupation())
                .setText(R.id.tv_age, item.getAge() + "岁")
                .setTextColor(R.id.tv_age, ContextCompat.getColor(mContext, item.getGender() == Constants.SEX_MAN ? R.color.color_man : R.color.color_woman))
                .setBackgroundRes(R.id.tv_age, item.getGender() == Constants.SEX_MAN ? R.drawable.man_transparent_bg : R.drawable.woman_transparent_bg)
                .setText(R.id.end_time, item.getArriveTime()+" 到达")
                .setTextColor(R.id.end_time, ContextCompat.getColor(mContext,item.getOnClickType()==1? R.color.color_ffffff:R.color.color_66ffffff))
                .setVisible(R.id.iv_delete,isHowDelete && (item.getUserId().equals(ReturnUtil.getUid(mContext))))
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.header3);
        // The grid's height is set directly through its ConstraintLayout params, so the item
        // layout must place this RecyclerView in a ConstraintLayout or the cast fails.
        RecyclerView recyclerView =helper.getView(R.id.recyclerView);
        ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();

        if (item.getQualityList()!=null&&item.getQualityList().size()>0){

            // With three columns, 1 to 3 traits fill one row (53dp) and more than 3 fill two rows
            // (105dp). For example, 5 traits give 105dp and 2 traits give 53dp.
            if (item.getQualityList().size()>3){
                constraintLayout.height =  AllUtils.dp2px(mContext,105);
                recyclerView.setLayoutParams(constraintLayout);

            }else {
                constraintLayout.height =  AllUtils.dp2px(mContext,53);
                recyclerView.setLayoutParams(constraintLayout);

            }
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            // Lists longer than six are cut to their first six, so eight traits still fit the
            // two-row height; a new layout manager and adapter are created on every bind.
            recyclerView.setAdapter(new AppointmentTraitsAdapter( item.getQualityList().size()>6?item.getQualityList().subList(0,6):item.getQualityList()));
        }else{
            // With no traits, the grid is collapsed to zero height and its visibility is not
            // changed.
            constraintLayout.height =  0;
            recyclerView.setLayoutParams(constraintLayout);
        }

        // header3 always gets the head image; the branches below only decide whether it is shown.
        GlideLoader.loadSrcImage(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.header3));
        // Every bind sets all of header, header2 and header3, so a recycled row never keeps the
        // previous item's avatar state.
        if (item.getOnClickType()==1){
            helper.setGone(R.id.header2,false);
            helper.setVisible(R.id.header3,true);
            helper.setVisible(R.id.header,false);
            GlideLoader.loadSrcImage(mContext, item.getBgUrl(), (ImageView) helper.getView(R.id.header1));
        }else{
            helper.setGone(R.id.header2,true);
            helper.setVisible(R.id.header3,false);
            helper.setVisible(R.id.header,true);
            GlideLoader.loadSrcImage(mContext, item.getHeadImg(), (ImageView) helper.getView(R.id.header1));

        }

    }
}
