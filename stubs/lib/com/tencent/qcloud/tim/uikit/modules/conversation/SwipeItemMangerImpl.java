package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for TUIKit's copy of daimajia's swipe item manager: remembers which list position has
 * its row's SwipeLayout open (one at a time) so recycled rows show the right state. Subclasses wire
 * each row's SwipeLayout in {@link #bindView} with a {@link SwipeMemory}, an
 * {@link OnLayoutListener} and a {@link ValueBox} tag. The adapter given names each row's
 * SwipeLayout id through {@link SwipeAdapter}.
 */
public abstract class SwipeItemMangerImpl {

    /** Implemented by the adapter: the id of the SwipeLayout in the row at a position. */
    public interface SwipeAdapter {
        int getSwipeLayoutResourceId(int position);
    }

    public static final int INVALID_POSITION = -1;

    private final Object adapter;
    protected int mOpenPosition = INVALID_POSITION;
    protected final Set<SwipeLayout> mShownLayouts = new HashSet<>();

    public SwipeItemMangerImpl(Object adapter) {
        if (!(adapter instanceof SwipeAdapter)) {
            throw new IllegalArgumentException("adapter must implement SwipeItemMangerImpl.SwipeAdapter");
        }
        this.adapter = adapter;
    }

    public abstract void initialize(View target, int position);

    public abstract void updateConvertView(View target, int position);

    public abstract void bindView(View target, int position);

    public int getSwipeLayoutId(int position) {
        return ((SwipeAdapter) adapter).getSwipeLayoutResourceId(position);
    }

    /** Closes every shown layout but this one. */
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : mShownLayouts) {
            if (shown != layout) {
                shown.close(true);
            }
        }
    }

    public boolean isOpen(int position) {
        return mOpenPosition == position;
    }

    /** What a row's SwipeLayout carries as its tag: its position and its two listeners. */
    public class ValueBox {
        public int position;
        public SwipeMemory swipeMemory;
        public OnLayoutListener onLayoutListener;

        public ValueBox(int position, SwipeMemory swipeMemory, OnLayoutListener onLayoutListener) {
            this.position = position;
            this.swipeMemory = swipeMemory;
            this.onLayoutListener = onLayoutListener;
        }
    }

    /** After each layout, shows the row open or closed as remembered for its position. */
    public class OnLayoutListener implements SwipeLayout.OnLayout {
        private int position;

        public OnLayoutListener(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout layout) {
            if (isOpen(position)) {
                layout.open(false);
            } else {
                layout.close(false);
            }
        }
    }

    /** Remembers the row's position as open when it opens (closing the others), forgets it when closed. */
    public class SwipeMemory extends SimpleSwipeListener {
        private int position;

        public SwipeMemory(int position) {
            this.position = position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            mOpenPosition = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mOpenPosition == position) {
                mOpenPosition = INVALID_POSITION;
            }
        }
    }
}
