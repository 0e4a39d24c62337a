/*
 * List adapter for TrackTabDetail items with two row types: type 0 inflates the image layout and
 * type 1 the video layout. The base adapter picks the layout from each item's type. convert binds
 * nothing, so rows show only what their layout holds.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;

import java.util.List;

public class TrackTabAdapter extends BaseMultiItemQuickAdapter<TrackTabDetail, BaseViewHolder> {

    private boolean isNotOne = false;

    public TrackTabAdapter(List<TrackTabDetail> data) {
        super(data);
        //图片的类型
        addItemType(0, R.layout.item_track_tab_image);
        //视频
        addItemType(1,R.layout.item_track_tab_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrackTabDetail item) {
    }
}
