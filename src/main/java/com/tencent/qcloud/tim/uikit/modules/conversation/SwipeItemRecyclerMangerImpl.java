/*
 * Tracks swipe state for RecyclerView rows by attaching per-row listeners to the SwipeLayout
 * inside each bound view. The adapter calls bindView for each row. The first bind of a given
 * SwipeLayout creates a SwipeMemory and an OnLayoutListener, stores them in a ValueBox tag and
 * registers the layout in mShownLayouts. Later binds of the same recycled layout only move those
 * stored objects to the new position. updateConvertView and initialize are left empty, so all
 * setup happens in bindView.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class SwipeItemRecyclerMangerImpl extends SwipeItemMangerImpl {

    protected RecyclerView.Adapter mAdapter;
    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
        super(adapter);
        mAdapter = adapter;
    }

    @Override
    public void updateConvertView(View convertView, int position) {
    }

    @Override
    public void initialize(View target, int position) {
    }

    @Override
    public void bindView(View view, int position) {
        // The layout id comes from the inherited lookup. The same id is used both to find the
        // SwipeLayout and as the tag key, so the cached ValueBox is tied to that id.
        int resId = getSwipeLayoutId(position);
        OnLayoutListener onLayoutListener = new OnLayoutListener(position);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(resId);
        // A row without the SwipeLayout is a programming error and fails right away rather than
        // binding nothing.
        if (swipeLayout == null) throw new IllegalStateException("can not find SwipeLayout in target view");

        // A null tag means this layout has never been bound. Listeners are added only here, so a
        // recycled row does not collect a second set that would track the wrong position.
        if (swipeLayout.getTag(resId) == null) {
            SwipeMemory swipeMemory = new SwipeMemory(position);
            swipeLayout.addSwipeListener(swipeMemory);
            swipeLayout.addOnLayoutListener(onLayoutListener);
            swipeLayout.setTag(resId, new ValueBox(position, swipeMemory, onLayoutListener));
            mShownLayouts.add(swipeLayout);
        } else {
            // For a recycled layout, the same listener objects are reused and only retargeted,
            // e.g. a view first bound at 3 and now at 10 reports position 10.
            ValueBox valueBox = (ValueBox) swipeLayout.getTag(resId);
            valueBox.swipeMemory.setPosition(position);
            valueBox.onLayoutListener.setPosition(position);
            valueBox.position = position;
        }
    }
}
