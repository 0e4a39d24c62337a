/*
 * Lays out quality-class chips in a horizontal RecyclerView row. Each chip shows its class name
 * and an optional count, and it swaps background and text colours on its choose flag. It also sets
 * its own margins from its position in the data list.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.home.model.UserDetailNewInfo;
import com.velvetro.tangmimi.util.AllUtils;

import java.util.List;

public class UserTraitsClassAdapter extends BaseQuickAdapter<UserDetailNewInfo.DataBean.QualityMapBean.QualityCLassBean, BaseViewHolder> {
    public UserTraitsClassAdapter(@Nullable List<UserDetailNewInfo.DataBean.QualityMapBean.QualityCLassBean> data) {
        super(R.layout.item_user_class_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserDetailNewInfo.DataBean.QualityMapBean.QualityCLassBean item) {
        helper.setText(R.id.className, item.getQualityClass());
        helper.setText(R.id.number, item.getNum());
        // setGone keeps the count view visible only when getNum() is non-null and removes it from
        // layout otherwise.
        helper.setGone(R.id.number, item.getNum() != null);
        // Chosen chips get the 8B98A5 background with white name and count; unchosen chips get the
        // F5F5F5 background with an 8B98A5 name and a 333333 count.
        helper.setBackgroundRes(R.id.linearLayout, item.isChoose() ? R.drawable.radius_8b98a5_4_bg : R.drawable.radius_f5f5f5_4_bg);
        helper.setTextColor(R.id.className, item.isChoose() ? ContextCompat.getColor(mContext, R.color.color_ffffff) : ContextCompat.getColor(mContext, R.color.color_8B98A5));
        helper.setTextColor(R.id.number, item.isChoose() ? ContextCompat.getColor(mContext, R.color.color_ffffff) : ContextCompat.getColor(mContext, R.color.color_333333));
        LinearLayout linearLayout = helper.getView(R.id.linearLayout);
        // The position comes from indexOf, which matches by equals and returns the first match.
        // The first chip gets 16dp left, the last gets 12dp left and 16dp right, and the rest get
        // 12dp left. For example, three chips get left/right margins of 16/0, 12/0 and 12/16. A
        // one-item list takes only this first branch, so it gets no right margin.
        if (getData().indexOf(item) == 0) {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
            params.setMargins(AllUtils.dp2px(mContext, 16), 0, 0, 0);
            linearLayout.setLayoutParams(params);
        } else if (getData().indexOf(item) == this.getItemCount() - 1) {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
            params.setMargins(AllUtils.dp2px(mContext, 12), 0, AllUtils.dp2px(mContext, 16), 0);
            linearLayout.setLayoutParams(params);
        } else {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) linearLayout.getLayoutParams();
            params.setMargins(AllUtils.dp2px(mContext, 12), 0, 0, 0);
            linearLayout.setLayoutParams(params);
        }
    }
}
