/*
 * Binds coin records into item_in_and_out_coin rows, showing the remark, the creation time and an
 * amount line with a 金币 suffix.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.InAndOutCoinModel;

import java.util.List;

public class InAndOutCoinAdapter extends BaseQuickAdapter<InAndOutCoinModel.DataBeanX.DataBean, BaseViewHolder> {
    public InAndOutCoinAdapter(List<InAndOutCoinModel.DataBeanX.DataBean> data) {
        super(R.layout.item_in_and_out_coin, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InAndOutCoinModel.DataBeanX.DataBean item) {
        // The amount is type followed by coinNum; if type is a sign such as "-" and coinNum is 20,
        // the text reads -20金币.
        helper
                .setText(R.id.content, item.getRemark())
                .setText(R.id.time, item.getCreateTime())
                .setText(R.id.number, item.getType() + item.getCoinNum() + "金币");
    }
}
