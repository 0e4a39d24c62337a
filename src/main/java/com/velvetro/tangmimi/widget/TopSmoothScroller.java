/*
 * Smooth scroller that stops with the target item's leading edge aligned to the start of the
 * RecyclerView on both axes, rather than wherever the item first becomes visible.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 控制RecyclerView刚好滑动到顶部
 */
public class TopSmoothScroller extends LinearSmoothScroller{
    public TopSmoothScroller(Context context) {
        super(context);
    }
    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
