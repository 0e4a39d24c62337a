/*
 * AppBarLayout behavior that cancels a running app bar fling when a new nested pre-scroll arrives.
 * It also stops non-touch nested scrolling once the bar's offset is back at zero. The XML
 * constructor puts its own OverScroller into a private mScroller field of an ancestor class by
 * reflection, so this class can query and abort the fling the base class runs.
 */
package com.velvetro.tangmimi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior{

    /**
     * Set only by the (Context, AttributeSet) constructor; the no-arg constructor leaves it null,
     * which onNestedPreScroll checks.
     */
    private OverScroller mScroller;

    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    // Replaces the scroller of the grandparent behavior class so its fling can be aborted here
    @SuppressLint("PrivateApi")
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // Two levels above this class; this relies on that ancestor declaring a private field
            // named mScroller, and any reflection error is ignored.
            Class  clazz = getClass().getSuperclass().getSuperclass();
            Field  mOverScroller =clazz.getDeclaredField("mScroller");
            mOverScroller.setAccessible(true);
            mOverScroller.set(this,mScroller);
        } catch (Exception e) {
        }

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset stays true while a fling is in progress, so new scrolling cancels
        // the bar's leftover momentum.
        if(mScroller!=null && mScroller.computeScrollOffset()){
            mScroller.abortAnimation();
        }
        // For fling-driven scrolls, an offset of 0 means the bar is at its top position, so the
        // target's nested scroll is stopped there.
        if (type==ViewCompat.TYPE_NON_TOUCH ) {
            if (getTopAndBottomOffset()==0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

}
