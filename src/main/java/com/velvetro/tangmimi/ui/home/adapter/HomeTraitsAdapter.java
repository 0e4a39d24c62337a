/*
 * Lists trait ListBean items, each with its name, image and a count line. The isLike flag fixed at
 * construction decides which count and which gender word appear. The adapter starts with no data,
 * so items are supplied later through the base adapter.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

public class HomeTraitsAdapter extends BaseQuickAdapter<TraitsListItemBean.DataBean.ListBean, BaseViewHolder> {

    private boolean isLike;

    public HomeTraitsAdapter(boolean isLike) {
        super(R.layout.item_home_traits_adapter);
        this.isLike = isLike;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean.ListBean list) {
        if (list != null) {
            helper.setText(R.id.content, list.getQualityName());
            // With isLike, gender "1" gives haveNum+"个女生" and any other value "个男生". Without
            // isLike, loveNum is used and the words swap, so loveNum 3 with gender "1" reads
            // "3个男生". equals is called on getGender, so a null gender throws NullPointerException.
            if (isLike) {
                helper.setText(R.id.number, list.getHaveNum() + "个" + (list.getGender().equals("1") ? "女生":"男生"));
            } else {
                helper.setText(R.id.number, list.getLoveNum() + "个" + (list.getGender().equals("1") ? "男生":"女生"));
            }
            GlideLoader.loadSrcImage(mContext, list.getImgUrl(), (ImageView) helper.getView(R.id.image));
        }
    }
}
