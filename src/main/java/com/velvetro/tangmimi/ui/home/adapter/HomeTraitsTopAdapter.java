/*
 * Binds recommended-trait items into item_home_traits_top_adapter rows. Each row shows the
 * description, name and like count and loads two images through GlideLoader. add_traits is
 * registered as a child-click target, so the host's item-child listener receives taps on it.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.home.model.RecommendModel;

public class HomeTraitsTopAdapter extends BaseQuickAdapter<RecommendModel.DataBean, BaseViewHolder> {
    public HomeTraitsTopAdapter() {
        super(R.layout.item_home_traits_top_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendModel.DataBean item) {
        // A null item skips all binding, so the recycled row keeps whatever it showed last.
        if (item != null) {
            helper.setText(R.id.content, item.getDescribe())
                    .setText(R.id.title, item.getName())
                    .setText(R.id.number, item.getLike())
                    .addOnClickListener(R.id.add_traits);
            GlideLoader.loadSrcImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.image));
            GlideLoader.loadSrcImage(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.image1));
        }
    }
}
