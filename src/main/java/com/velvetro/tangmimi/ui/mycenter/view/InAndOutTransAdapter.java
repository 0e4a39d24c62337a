/*
 * Binds cash transaction records into item_in_and_out_trans rows. Each row shows the remark, the
 * time, a signed amount in 元 and a status label.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.InAndOutTransModel;

import java.util.List;

public class InAndOutTransAdapter  extends BaseQuickAdapter<InAndOutTransModel.DataBeanX.DataBean, BaseViewHolder> {
    public InAndOutTransAdapter(List<InAndOutTransModel.DataBeanX.DataBean> data) {
        super(R.layout.item_in_and_out_trans, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InAndOutTransModel.DataBeanX.DataBean item) {
        // The status label is visible only when type equals "-". Status 1 reads 成功 in
        // color_3CCCC0, status 2 reads 失败, and any other value reads 审核中; both of the last two use
        // color_FE667A. With type "-" and transNum 50 the amount reads -50元.
        helper
                .setText(R.id.content, item.getRemark())
                .setText(R.id.time, item.getCreateTime())
                .setText(R.id.number,  item.getType() + item.getTransNum() + "元")
                .setVisible(R.id.type,"-".equals(item.getType()))
                .setText(R.id.type, item.getStatus() == 1 ? "成功" :
                        item.getStatus() == 2 ? "失败" : "审核中")
                .setTextColor(R.id.type, item.getStatus() == 1 ? ContextCompat.getColor(mContext,R.color.color_3CCCC0) :
                        item.getStatus() == 2 ? ContextCompat.getColor(mContext,R.color.color_FE667A) : ContextCompat.getColor(mContext,R.color.color_FE667A)
                );
    }
}
