/*
 * Lists report reasons in item_user_report rows, showing each reason's text beside icon_report_2
 * when its choose flag is set and icon_report_1 otherwise.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.home.model.UserReportModel;

import java.util.List;

public class UserReportAdapter extends BaseQuickAdapter<UserReportModel, BaseViewHolder> {
    public UserReportAdapter(List<UserReportModel> data) {
        super(R.layout.item_user_report, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserReportModel item) {
        helper.setText(R.id.content, item.getContent());
        // The icon reflects the flag only at bind time, so a changed choose flag shows only after
        // the row is bound again.
        helper.setImageResource(R.id.img, item.isChoose() ? R.mipmap.icon_report_2 : R.mipmap.icon_report_1);
    }
}
