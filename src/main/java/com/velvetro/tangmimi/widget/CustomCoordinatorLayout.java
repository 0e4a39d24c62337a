/*
 * CoordinatorLayout that notifies an optional listener each time it is asked whether to intercept
 * a touch event, then uses the normal interception result. The callback observes touches without
 * changing their dispatch. A null listener turns the notification off.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {
    private CustomCoordinatorLayout.OnInterceptTouchListener mListener;

    public void setOnInterceptTouchListener(CustomCoordinatorLayout.OnInterceptTouchListener listener){
        this.mListener = listener;
    }

    public CustomCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs once per MotionEvent that reaches interception, so a single gesture can trigger it
        // many times.
        if(mListener != null){
            mListener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptTouchListener{
        public void onIntercept();
    }
}
