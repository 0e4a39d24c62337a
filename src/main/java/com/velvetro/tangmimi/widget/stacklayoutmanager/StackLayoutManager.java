package com.velvetro.tangmimi.widget.stacklayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays the items out as a deck of cards, the front card being the one scrolled to and the cards of
 * lower positions stacked behind it, smaller and peeking out on the align side. Swiping sideways
 * slides the front card away and brings the next one forward; when the list comes to rest the
 * deck settles on the nearest card.
 */
public class StackLayoutManager extends RecyclerView.LayoutManager {

    private final Config config;
    /** The front card's position, with the fraction of it already swiped away. */
    private float front;
    private boolean moved;
    private int cardWidth;
    private RecyclerView recyclerView;

    public StackLayoutManager(Config config) {
        this.config = config;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPosition(position, 0);
    }

    /** Brings the card at position to the front, offset pixels of it swiped away. */
    public void scrollToPosition(int position, int offset) {
        front = position - (cardWidth > 0 ? (float) offset / cardWidth : 0);
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            return;
        }
        front = Math.max(0, Math.min(front, count - 1));
        int visible = Math.max(1, moved ? config.maxStackCount : config.initialStackCount);
        int first = Math.max(0, (int) Math.floor(front) - visible + 1);
        int last = Math.min(count - 1, (int) Math.ceil(front));
        // The deepest card first, so the front card is drawn last, on top.
        for (int i = first; i <= last; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            cardWidth = w;
            float depth = front - i;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            int stackSpan = (visible - 1) * config.space;
            int left = config.align == Align.RIGHT ? getPaddingLeft() : getPaddingLeft() + stackSpan;
            float scale;
            if (depth >= 0) {
                left += (int) ((config.align == Align.RIGHT ? 1 : -1) * depth * config.space);
                scale = (float) Math.pow(config.secondaryScale, depth);
            } else {
                left += (int) (depth * w);
                scale = 1 + config.scaleRatio * depth;
            }
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // Cards no longer shown go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (cardWidth == 0 || getItemCount() == 0) {
            return 0;
        }
        float old = front;
        front = Math.max(0, Math.min(getItemCount() - 1, front - (float) dx / cardWidth));
        moved = true;
        onLayoutChildren(recycler, state);
        return Math.round((old - front) * cardWidth);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && cardWidth > 0) {
            int dx = Math.round((front - Math.round(front)) * cardWidth);
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
        }
    }
}
