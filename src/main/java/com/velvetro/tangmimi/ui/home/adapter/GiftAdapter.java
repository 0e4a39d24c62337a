/*
 * Renders chat UI kit gift models as item_gift cells that show the gift name, its price in coins
 * and its icon. The cell background comes from the model's chooseType flag.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {
    public GiftAdapter(List<GiftModel> list) {
        super(R.layout.item_gift, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftModel t) {
        // The background is chosen on every bind: gif_item_bg1 when chooseType is true and
        // gif_item_bg2 when it is false. After a model's flag changes, the adapter must be
        // notified for the cell to switch. A coin count of 50 is shown as "50金币".
        helper.setText(R.id.name, t.getGiftName())
                .setText(R.id.coin, t.getCoinNum() + "金币")
                .setBackgroundRes(R.id.ll, t.getChooseType() ? R.drawable.gif_item_bg1 : R.drawable.gif_item_bg2);

        GlideLoader.loadSrcImage(mContext, t.getGiftUrl(), (ImageView) helper.getView(R.id.icon));
    }
}
