/*
 * Binds trait entries into rows showing image, name, a checked marker and a count line whose
 * wording depends on whether the trait's gender matches the current user's. The detail icon is
 * registered as a child click target, so the hosting screen handles it through the adapter's
 * child-click callback.
 */
package com.velvetro.tangmimi.ui.login.adapter;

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

public class ChooseNewTraitsListChildAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean.ListBean, BaseViewHolder> {

    public ChooseNewTraitsListChildAdapter(@Nullable List<TraitsListItemBean.DataBean.ListBean> data) {
        super(R.layout.item_traits_child_new, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean.ListBean item) {

        helper.addOnClickListener(R.id.iv_detail);

        GlideUtils.setImage(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_img));
        // With this library, setGone shows the view when the flag is true and hides it otherwise,
        // so the check mark appears only on checked items.
        helper.setGone(R.id.iv_checked,  item.isChecked());
        helper.setText(R.id.tv_name, item.getQualityName());

        int gender = ReturnUtil.getGender(mContext);
        // The item's gender arrives as a string; a non-numeric or null value makes parseInt throw.
        int gender1 = Integer.parseInt(item.getGender());
        // Other gender: show haveNum with the label for the item's own gender. Same gender: show
        // loveNum with the label for the opposite gender.
        if (gender != gender1) {
            helper.setText(R.id.tv_count, item.getHaveNum() + "个" + (Integer.parseInt(item.getGender()) == Constants.SEX_MAN ? "男生" : "女生"));
        } else {
            helper.setText(R.id.tv_count, item.getLoveNum() + "个" + (Integer.parseInt(item.getGender()) != Constants.SEX_MAN ? "男生" : "女生"));
        }

        helper.setText(R.id.tv_name, item.getQualityName());
    }
}
