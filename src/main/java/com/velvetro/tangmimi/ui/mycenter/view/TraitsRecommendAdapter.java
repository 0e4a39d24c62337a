/*
 * Binds a trait post to a card in a two-column layout that shows the first of its comma-separated
 * file URLs, sized from the dimensions AllUtils.getSizeArray extracts from that URL. Own posts
 * show a delete control and others a more button; both, plus the image frame, report taps through
 * child-click listeners. A non-empty imgUrl shows a play icon and, when a third size entry exists,
 * a duration label. A second URL shows an album mark.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsRecommendInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.BigDecimalUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.luck.picture.lib.tools.DateUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 特质推荐
 */
public class TraitsRecommendAdapter extends BaseQuickAdapter<TraitsRecommendInfo.DataBeanX.DataBean, BaseViewHolder> {

    public TraitsRecommendAdapter(@Nullable List<TraitsRecommendInfo.DataBeanX.DataBean> data, boolean isEnableChecked) {
        super(R.layout.item_traits_recommend, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsRecommendInfo.DataBeanX.DataBean item) {
        // Compares the post's user id with the current uid from ReturnUtil; setGone shows the view
        // when true and hides it as GONE otherwise.
        boolean isMe = item.getUserId().equals(ReturnUtil.getUid(mContext));
        helper.setGone(R.id.iv_more, !isMe);
        helper.setGone(R.id.tv_delete, isMe);
        helper.addOnClickListener(R.id.tv_delete, R.id.iv_more, R.id.fl_img);
        ImageView ivImg = helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_count, item.getLikes() + "");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivImg.getLayoutParams();
        // Card width is half the screen after three 14dp gaps, divided as ints; a 1080px screen at
        // density 3 gives (1080 - 126) / 2 = 477.
        double imgWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(14) * 3) / 2;
        double scale;
        // Starting at 1 keeps the later division and multiplication defined when no size is found.
        double width = 1;
        double height = 1;
        String[] split = item.getFileUrl().split(",");
        String[] sizeArray = AllUtils.getSizeArray(split[0]);
        LogUtils.e("toString>>" + Arrays.toString(sizeArray));
        if (sizeArray != null && sizeArray.length >= 2) {
            width = Double.parseDouble(sizeArray[0]);
            height = Double.parseDouble(sizeArray[1]);
        }
        // Zero or negative sizes are raised to 1 for the same reason.
        if (width < 1) {
            width = 1;
        }
        if (height < 1) {
            height = 1;
        }
        params.width = (int) imgWidth;
        // Scale maps the image's own width onto the card width, rounded through roundFloor with
        // two places.
        scale = BigDecimalUtils.roundFloor(imgWidth / width, 2);
        int maxHeight = SizeUtils.dp2px(220);
        // Height is kept between the card width and 220dp. With a 477 card and a 660 cap, an image
        // 477 wide and 600 tall keeps 600, one 1200 tall gets 660, and one 300 tall becomes a 477
        // square.
        if (height * scale >= maxHeight) {
            params.height = maxHeight;
        } else {
            if (height * scale < maxHeight && height * scale >= imgWidth) {
                params.height = (int) (height * scale);
            } else {
                params.height = (int) imgWidth;
            }
        }
        LogUtils.e("scale>>" + scale);
        LogUtils.e("width>>" + width);
        LogUtils.e("params.height>>" + params.height);
        LogUtils.e("params.width>>" + params.width);
        ivImg.setLayoutParams(params);
        // The third size entry is read as seconds and multiplied by 1000 before formatting.
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            helper.setGone(R.id.iv_play, true);
            if (sizeArray != null && sizeArray.length >= 3) {
                helper.setGone(R.id.tv_time, true);
                helper.setText(R.id.tv_time, DateUtils.formatDurationTime(Integer.parseInt(sizeArray[2]) * 1000));
            } else {
                helper.setGone(R.id.tv_time, false);
            }
        } else {
            helper.setGone(R.id.tv_time, false);
            helper.setGone(R.id.iv_play, false);
        }
        helper.setGone(R.id.iv_ablum, split.length > 1 ? true : false);
        // Glide gets the computed size so the loaded image fits the slot just set.
        Glide.with(mContext)
                .load(split[0])
                .override(params.width, params.height)
                .placeholder(R.mipmap.placeholder1)
                .error(R.mipmap.queshengye_white)
                .into(ivImg);
    }

}
