/*
 * Binds a VIP package to a selectable card showing its price, name and bonus coins, with a level
 * label and a struck-through reference price picked by vipType 1 to 5. The item's selected flag is
 * copied onto each text and background view so their selector drawables switch together. The level
 * icon comes from AllUtils.setVipImg.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.model.VipListModel;
import com.velvetro.tangmimi.util.AllUtils;

import java.util.List;

public class VipListViewAdapter extends BaseQuickAdapter<VipListModel.DataBean, BaseViewHolder> {

    public VipListViewAdapter(@Nullable List<VipListModel.DataBean> data) {
        super(R.layout.item_vip_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipListModel.DataBean item) {
        // Only the card at adapter position 2, the third row when no header is present, shows the
        // hot badge.
        helper.setGone(R.id.iv_hot, helper.getAdapterPosition() == 2);
        helper.setText(R.id.tv_price, item.getPrice() + "")
                .setText(R.id.tv_content, item.getName())
                .setText(R.id.tv_gold_coin, "赠送" + item.getCoinNum() + "金币");
        TextView oldPriceText = helper.getView(R.id.text2);
        // setFlags replaces the paint's flags, so strike-through and anti-aliasing are the only
        // ones left on.
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oldPriceText.getPaint().setAntiAlias(true);
        // Each known type sets both the label and the reference price; any other value blanks
        // both, so recycled cards keep no stale text.
        if (item.getVipType() == 1) {
            helper.setText(R.id.tv_vip_level, "黄铜VIP")
                    .setText(R.id.text2, "￥288");
        } else if (item.getVipType() == 2) {
            helper.setText(R.id.tv_vip_level, "白银VIP")
                    .setText(R.id.text2, "￥388");
        } else if (item.getVipType() == 3) {
            helper.setText(R.id.tv_vip_level, "黄金VIP")
                    .setText(R.id.text2, "￥818");
        } else if (item.getVipType() == 4) {
            helper.setText(R.id.tv_vip_level, "钻石VIP")
                    .setText(R.id.text2, "￥1928");
        } else if (item.getVipType() == 5) {
            helper.setText(R.id.tv_vip_level, "黑金VIP")
                    .setText(R.id.text2, "￥5888");
        } else {
            helper.setText(R.id.tv_vip_level, "")
                    .setText(R.id.text2, "");
        }
        // Each view is set on every bind, true or false, so a recycled card never keeps an old
        // selection.
        helper.getView(R.id.tv_price).setSelected(item.isSelected());
        helper.getView(R.id.tv_content).setSelected(item.isSelected());
        helper.getView(R.id.tv_gold_coin).setSelected(item.isSelected());
        helper.getView(R.id.tv_yuan).setSelected(item.isSelected());
        helper.getView(R.id.iv_bg).setSelected(item.isSelected());
        helper.getView(R.id.old_price_bg).setSelected(item.isSelected());
        helper.getView(R.id.text).setSelected(item.isSelected());
        helper.getView(R.id.text1).setSelected(item.isSelected());
        helper.getView(R.id.text2).setSelected(item.isSelected());
        helper.getView(R.id.text3).setSelected(item.isSelected());
        AllUtils.setVipImg((ImageView) helper.getView(R.id.iv_vip_level), item.getVipType());
    }
}
