/*
 * Binds recharge options into item_coin_recharge rows: name, a 优惠 discount line from coinNum and
 * the price in 元. A selection icon follows chooseType, and an extra image and text appear only on
 * the last row of the list.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.VipListModel;

import java.util.List;

public class CoinRechargeAdapter extends BaseQuickAdapter<VipListModel.DataBean, BaseViewHolder> {
    public CoinRechargeAdapter(List<VipListModel.DataBean> data) {
        super(R.layout.item_coin_recharge, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipListModel.DataBean item) {
        helper
                .setText(R.id.number, item.getName())
                .setText(R.id.yh, "优惠 " + item.getCoinNum() + " 元")
                .setText(R.id.price, item.getPrice() + "元")
        ;
        // chooseType 1 shows icon_coin_choose2; every other value shows icon_coin_choose1.
        helper.setImageResource(R.id.imageView14, item.getChooseType() == 1 ? R.mipmap.icon_coin_choose2 : R.mipmap.icon_coin_choose1);
        // Only the item found at the final index gets imageView13 and text13; with 4 items, index
        // 3 shows them and indexes 0 to 2 hide them. The explicit false branch resets recycled
        // rows.
        if (getData() != null && getData().indexOf(item) == getData().size() - 1) {
            helper.setVisible(R.id.imageView13, true)
                    .setVisible(R.id.text13, true);
        } else {
            helper.setVisible(R.id.imageView13, false)
                    .setVisible(R.id.text13, false);
        }


    }


}
