/*
 * Binds trait choices into item_traits_child rows: image, name, a checked mark and a detail
 * button. It also shows a count line whose figure and label depend on whether the trait's gender
 * matches the current user's. Taps on iv_detail go to the adapter's child-click listener.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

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

public class TraitsListChildAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean.ListBean, BaseViewHolder> {
    public TraitsListChildAdapter(@Nullable List<TraitsListItemBean.DataBean.ListBean> data) {
        super(R.layout.item_traits_child, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.iv_detail);
        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.setImage(item.getImgUrl(), imageView);

        // setGone shows the view when isChecked is true and hides it otherwise, so the checked
        // mark and the detail button appear only on checked items.
        helper.setGone(R.id.iv_checked, item.isChecked());
        helper.setGone(R.id.iv_detail, item.isChecked());
        helper.setText(R.id.tv_name, item.getQualityName());

        // item.getGender is a String and is parsed on every bind; a non-numeric value throws
        // NumberFormatException. If the user is a woman and the trait's gender is man, the row
        // shows haveNum plus 个男生. If the genders match, it shows loveNum with the opposite label,
        // for example 个女生 when both are man.
        int gender = ReturnUtil.getGender(mContext);
        if (gender != Integer.parseInt(item.getGender())) {
            helper.setText(R.id.tv_count, item.getHaveNum() + "个" + (Integer.parseInt(item.getGender()) == Constants.SEX_MAN ? "男生" : "女生"));
        } else {
            helper.setText(R.id.tv_count, item.getLoveNum() + "个" + (Integer.parseInt(item.getGender()) == Constants.SEX_MAN ? "女生" : "男生"));
        }
        helper.setText(R.id.tv_name, item.getQualityName());

    }
}
