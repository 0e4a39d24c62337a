/*
 * Binds a withdrawal amount option to a cell that shows the amount after a yuan sign and turns the
 * option's checked flag into the view's selected state, which lets the layout's selector style the
 * chosen amount.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.WithdrawMoneyItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WithdrawMoneyAdapter extends BaseQuickAdapter<WithdrawMoneyItemBean, BaseViewHolder> {
    public WithdrawMoneyAdapter(@Nullable List<WithdrawMoneyItemBean> list) {
        super(R.layout.item_widhraw_money,list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, WithdrawMoneyItemBean widhrawMoneyItemBean) {
        baseViewHolder.setText(R.id.tv_money,"￥"+widhrawMoneyItemBean.getMoney());
        // Set on every bind, true or false, so a recycled cell drops a previous selection.
        baseViewHolder.getView(R.id.tv_money).setSelected(widhrawMoneyItemBean.isChecked());
    }
}
