/*
 * Binds UserDataEntity items as title and content text into item_user_data_adapter rows.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.home.model.UserDataEntity;

public class UserDataAdapter extends BaseQuickAdapter<UserDataEntity, BaseViewHolder> {
    public UserDataAdapter() {
        super(R.layout.item_user_data_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserDataEntity item) {
        // Null items are skipped, so a recycled row keeps its previous title and content.
        if (item != null) {
            helper.setText(R.id.content, item.getContent());
            helper.setText(R.id.title, item.getTitle());
        }
    }
}
