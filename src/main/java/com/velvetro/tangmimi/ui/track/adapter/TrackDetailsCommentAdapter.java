/*
 * Renders a flat comment thread from three kinds of MultiItemEntity: top-level comments, replies,
 * and an expand-or-collapse row. The view type each item reports picks both the layout registered
 * in the constructor and the cast in convert. An item's type code must therefore match its class:
 * 0 for TrackEvaluateParentDetail, 1 for TrackEvaluateChildDetail, 2 for
 * TrackEvaluateDetailTextBean. Avatar taps open the author's profile directly, while taps on the
 * toggle row go to the adapter's item-child click listener.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateChildDetail;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateDetailTextBean;
import com.velvetro.tangmimi.ui.track.model.TrackEvaluateParentDetail;

import java.util.List;

public class TrackDetailsCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public TrackDetailsCommentAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // Type codes map to layouts: 0 is a comment, 1 a reply, 2 the more-replies toggle.
        addItemType(0, R.layout.item_track_details_comment);
        addItemType(1, R.layout.item_track_details_comment_child);
        addItemType(2, R.layout.item_track_detail_comment_chid_more);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                TrackEvaluateParentDetail parentDetail = (TrackEvaluateParentDetail) item;
                // Content and creation time are joined with one space, and the span range starts
                // just after that space, so only the time is restyled. For example, content "Hi"
                // with time "5m" gives "Hi 5m", and the spans cover indices 3 to 5, grey and 0.8
                // of normal size.
                SpannableString spannableString = new SpannableString(parentDetail.getContent() + " " + parentDetail.getCreateTime());
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_8d8d8d)), parentDetail.getContent().length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), parentDetail.getContent ().length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_nickname, parentDetail.getNickName())
                        .setText(R.id.tv_content, spannableString)
                        .addOnClickListener(R.id.iv_avatar);

                GlideLoader.loadUrlImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), parentDetail.getHeadImg());
                // Opens UserDetailActivity with the commenter's user id.
                helper.getView(R.id.iv_avatar).setOnClickListener( view -> {
                    UserDetailActivity.startActivity(mContext, parentDetail.getUserId());
                });
                break;
            case 1:
                TrackEvaluateChildDetail childDetail = (TrackEvaluateChildDetail) item;
                // Same text treatment as a top-level comment: the time follows one space and is
                // greyed and shrunk.
                SpannableString spannableString2 = new SpannableString(childDetail.getContent() + " " + childDetail.getCreateTime());
                spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_8d8d8d)), childDetail.getContent().length() + 1, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new RelativeSizeSpan(0.8f), childDetail.getContent().length() + 1, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_nickname, childDetail.getNickName())
                        .setText(R.id.tv_content, spannableString2)
                        .addOnClickListener(R.id.iv_avatar);
                GlideLoader.loadUrlImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), childDetail.getHeadImg());
                helper.getView(R.id.iv_avatar).setOnClickListener( view -> {
                    UserDetailActivity.startActivity(mContext, childDetail.getUserId());
                });
                break;
            case 2:
                TrackEvaluateDetailTextBean detailTextBean = (TrackEvaluateDetailTextBean) item;
                // Taps on the toggle reach the adapter's item-child click listener under
                // tv_action.
                helper.addOnClickListener(R.id.tv_action);
                TextView tv_action = helper.getView(R.id.tv_action);
                // When isShowMoreTextView is true the row reads 展开更多回复 (expand more replies) with
                // a down arrow at its end; otherwise it reads 收起更多回复 (collapse replies) with an up
                // arrow.
                tv_action.setText(detailTextBean.isShowMoreTextView() ? "展开更多回复" : "收起更多回复");
                tv_action.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, detailTextBean.isShowMoreTextView() ?  R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_up), null);
                break;
        }
    }
}
