/*
 * Fills one dynamic-feed cell per TrackTabDetail. An empty imgUrl means a picture post: its
 * comma-list fileUrl is split and only the first picture is shown. A non-empty imgUrl is loaded as
 * the cover, and the img_bf overlay is shown.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.util.ProjectUtils;

import java.util.List;

public class UserDetailDynamicAdapter extends BaseQuickAdapter<TrackTabDetail, BaseViewHolder> {

    public UserDetailDynamicAdapter(List<TrackTabDetail> data) {
        super(R.layout.item_user_detail_dynamic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackTabDetail data) {
        ImageView img = helper.getView(R.id.img);
        if (StringUtils.isEmpty(data.getImgUrl())) {//发图片动态
            List<String> imgArray = ProjectUtils.slickString2Array(data.getFileUrl());
            if (imgArray != null && imgArray.size() > 0) {
                GlideLoader.loadUrlImage(mContext, img, imgArray.get(0));
            } else {
                // Clearing the drawable stops a recycled cell from keeping the previous item's
                // picture when this post has none.
                img.setImageDrawable(null);
            }
            // Two or more pictures show the more_img marker; for example, three URLs give the
            // first image plus the marker. img_bf always stays hidden on this path.
            if (imgArray != null && imgArray.size() > 1) {
                helper.setVisible(R.id.more_img, true);
            } else {
                helper.setVisible(R.id.more_img, false);
            }
            helper.setVisible(R.id.img_bf, false);
        } else {//发视频动态
            GlideLoader.loadUrlImage(mContext, img, data.getImgUrl());
            helper.setVisible(R.id.more_img, false);
            helper.setVisible(R.id.img_bf, true);
        }
    }
}
