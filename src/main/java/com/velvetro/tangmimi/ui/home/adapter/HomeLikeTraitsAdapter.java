/*
 * Multi-type list of trait ListBean items, where each item's getItemType picks the layout. Type 0
 * rows inflate list_header_like_traits and type 1 rows inflate item_home_like_traits_adapter.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

public class HomeLikeTraitsAdapter extends BaseMultiItemQuickAdapter<TraitsListItemBean.DataBean.ListBean, BaseViewHolder> {

    public HomeLikeTraitsAdapter(List<TraitsListItemBean.DataBean.ListBean> list) {
        super(list);
        addItemType(0, R.layout.list_header_like_traits);
        addItemType(1, R.layout.item_home_like_traits_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TraitsListItemBean.DataBean.ListBean list) {
        // Header rows and null items are left as inflated. Only type 1 rows get the trait name and
        // image bound.
        if (list==null ||list.getItemType()!=1){
            return;
        }
        helper.setText(R.id.content, list.getQualityName());
        GlideLoader.loadSrcImage(mContext, list.getImgUrl(), (ImageView) helper.getView(R.id.image));
    }
}
