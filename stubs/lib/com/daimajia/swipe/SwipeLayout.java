package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for daimajia AndroidSwipeLayout: a FrameLayout whose last child (the surface) slides left
 * to reveal its first child (the bottom view, e.g. a delete button) on the right. A horizontal drag
 * opens it when let go past half the bottom view's width, else closes it; swipe listeners hear the
 * start and the end of each open and close, layout listeners each layout pass.
 */
public class SwipeLayout extends FrameLayout {

    /** Open and close events. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        /**
         * Unlike the library's listener, this one has no onUpdate or onHandRelease callbacks, so
         * nothing is reported while the surface is dragged or at the moment it is let go.
         */
        void onClose(SwipeLayout layout);
    }

    /** Told after each layout pass. */
    public interface OnLayout {
        void onLayout(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean open;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    public boolean isOpen() {
        return open;
    }

    public void open(boolean smooth) {
        boolean changed = !open;
        if (changed) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartOpen(this);
        }
        open = true;
        slideTo(-bottomWidth(), smooth, changed, () -> {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onOpen(this);
        });
    }

    public void close(boolean smooth) {
        boolean changed = open;
        if (changed) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onStartClose(this);
        }
        open = false;
        slideTo(0, smooth, changed, () -> {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) l.onClose(this);
        });
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    /** Moves the surface; the end event is told when the state changed or the surface moved. */
    private void slideTo(float x, boolean smooth, boolean changed, Runnable end) {
        View surface = surface();
        if (surface == null || surface.getTranslationX() == x) {
            if (surface != null) {
                surface.animate().cancel();
            }
            if (changed) {
                end.run();
            }
        } else if (smooth) {
            surface.animate().translationX(x).setDuration(200).withEndAction(end).start();
        } else {
            surface.animate().cancel();
            surface.setTranslationX(x);
            end.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (OnLayout l : new ArrayList<>(onLayoutListeners)) l.onLayout(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = ev.getX() - downX;
            dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && bottomWidth() > 0;
            if (dragging) {
                downX = ev.getX();
                startTranslation = surface().getTranslationX();
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null || bottomWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + ev.getX() - downX;
                surface.setTranslationX(Math.max(-bottomWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // This stub decides only by how far the surface has moved, opening past half the
                // bottom view's width; the library also takes the fling velocity into account when
                // the drag is released.
                if (-surface.getTranslationX() > bottomWidth() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
