/*
 * Renders a trip summary row: target, destination and departure limit. It also renders the
 * sign-ups on that trip. With invite users present, it shows the count, up to six circular
 * tappable avatars built in code, and how many sign-ups still await a reply. With none, it
 * switches to the empty-state section and a zero count.
 */
package com.velvetro.tangmimi.ui.news.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.util.AllUtils;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<PlaymateDetail, BaseViewHolder> {

    public InformationAdapter(List<PlaymateDetail> data) {
        super(R.layout.item_information, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaymateDetail item) {

        // Initial visibility of `ll_not_bm` and `ll_bm` is derived from whether `getInviteUser()`
        // is null or empty. The branches below set the same pair again alongside their other
        // fields.
        helper.setText(R.id.duixaing,item.getTarget()).setText(R.id.duixaing,item.getTarget())
                .setText(R.id.end_address,item.getDestination()).setText(R.id.lxsj,item.getDepartureLimit())
                .setVisible(R.id.ll_not_bm,item.getInviteUser()== null || item.getInviteUser().size()<=0)
                .setVisible(R.id.ll_bm,item.getInviteUser()!= null && item.getInviteUser().size()>0);

        if(item.getInviteUser()!= null && item.getInviteUser().size()>0){
            helper.setVisible(R.id.ll_not_bm,false)
                    .setVisible(R.id.ll_bm,true)
                    .setText(R.id.tv_bm_number,item.getInviteUser().size()+"人报名")
                    .setGone(R.id.linearLayout6,true);

            LinearLayout linearLayout = helper.getView(R.id.ll_bm_header);
            // Clearing first matters because holders are reused; without it avatars from a
            // previous binding would pile up in the same row.
            linearLayout.removeAllViews();
            // Counts entries with status 0 over the whole list, not only the six shown. For
            // example, 8 sign-ups with statuses 0,1,0,2,0,0,1,0 give six avatars and "5条…".
            int i2 = 0;
            for (int i=0;i<item.getInviteUser().size();i++){

                if(i<6){//大于6的只要做判断未回复条数就可以了
                    ImageView imageView = new ImageView(mContext);

                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(AllUtils.dp2px(mContext, 32), AllUtils.dp2px(mContext, 32));
                    mLayoutParams.rightMargin = AllUtils.dp2px(mContext,6);
                    imageView.setLayoutParams(mLayoutParams);

                    linearLayout.addView(imageView);

                    GlideLoader.loadSrcCircleImage(mContext,item.getInviteUser().get(i).getHeadImg(),imageView);

                    // Copied into an effectively final local so the lambda can capture the current
                    // index; each avatar opens the detail screen for its own user id.
                    int index = i;
                    imageView.setOnClickListener(v ->{
                        UserDetailActivity.startActivity(mContext,item.getInviteUser().get(index).getUserId());
                    } );

                }
                if(item.getInviteUser().get(i).getStatus() == 0){
                    i2+=1;
                }
            }


            helper.setText(R.id.not_cl,i2+"条报名信息正在等待您的回复");


        }else {
            // Empty or null sign-up lists reset every dependent view explicitly so a recycled row
            // never keeps the previous trip's count or header.
            helper.setVisible(R.id.ll_not_bm,true)
                    .setVisible(R.id.ll_bm,false)
                    .setText(R.id.not_cl,"0条报名信息正在等待您的回复")
                    .setGone(R.id.linearLayout6,false);
        }


    }
}
