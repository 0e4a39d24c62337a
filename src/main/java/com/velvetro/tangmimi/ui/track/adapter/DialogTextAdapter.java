/*
 * Shows a list of plain strings, one per row, as the text of tv_content.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;

import java.util.List;

public class DialogTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DialogTextAdapter(@Nullable List<String> data) {
        super(R.layout.item_dialog_bottom, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
