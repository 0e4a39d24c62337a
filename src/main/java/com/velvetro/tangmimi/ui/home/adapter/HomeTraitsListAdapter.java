/*
 * Binds trait ListBean items to item_traits_child rows. A row shows an image, a name and a count
 * line. A check mark and a detail button appear only for checked items, and clicks on the detail
 * button reach the adapter's item-child click listener.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.util.GlideUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.List;

public class HomeTraitsListAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean.ListBean, BaseViewHolder> {

    public HomeTraitsListAdapter(@Nullable List<TraitsListItemBean.DataBean.ListBean> data) {
        super(R.layout.item_traits_child, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean.ListBean listBean) {
        helper.addOnClickListener(R.id.iv_detail);
        GlideUtils.setImage(listBean.getImgUrl(), (ImageView) helper.getView(R.id.iv_img));
        helper.setGone(R.id.iv_checked, listBean.isChecked());
        helper.setGone(R.id.iv_detail, listBean.isChecked());
        helper.setText(R.id.tv_name, listBean.getQualityName());
        // The item's gender string is parsed with Integer.parseInt, so a non-numeric or null value
        // throws. When it differs from the viewer's gender from ReturnUtil, the row shows haveNum
        // with the word for the item's own gender. When they match, it shows loveNum with the
        // other word: a viewer and item both SEX_MAN with loveNum 4 read "4个女生".
        if (ReturnUtil.getGender(mContext) != Integer.parseInt(listBean.getGender())) {
            helper.setText(R.id.tv_count, listBean.getHaveNum() + "个" + (Integer.parseInt(listBean.getGender()) == Constants.SEX_MAN ? "男生" : "女生"));
        } else {
            helper.setText(R.id.tv_count, listBean.getLoveNum() + "个" + (Integer.parseInt(listBean.getGender()) == Constants.SEX_MAN ? "女生" : "男生"));
        }
        helper.setText(R.id.tv_name, listBean.getQualityName());
    }
}
