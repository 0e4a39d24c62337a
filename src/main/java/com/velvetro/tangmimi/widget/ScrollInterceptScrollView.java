/*
 * Lets a ScrollView take over a touch gesture once the finger has moved vertically by more than
 * the system touch slop since it went down. Below that distance it defers to the stock ScrollView
 * interception, so child views can still get small or sideways moves. The constructors read the
 * slop once, and onInterceptTouchEvent records the down position and compares each later move
 * against it.
 */
package com.velvetro.tangmimi.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * Description:事件拦截的 ScrollView
 * 如果是纵向滑动的话，就拦截事件，自身处理；如果是横向滑动的话，就让子view去处理
 */
public class ScrollInterceptScrollView extends ScrollView {

  public ScrollInterceptScrollView(Context context) {
    this(context, null);
  }

  public ScrollInterceptScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Scaled touch slop is the density-adjusted distance in pixels a finger may drift before a
    // touch counts as a drag.
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ScrollInterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * Raw screen Y of the last ACTION_DOWN; each ACTION_MOVE is measured against it.
   */
  private int downY;
  private int mTouchSlop;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downY = (int) ev.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        int moveY = (int) ev.getRawY();
        //当手指移动的距离超过系统阈值的时候就开始尝试拦截事件
        if (Math.abs(moveY - downY) > mTouchSlop) {
          // Returning true takes the gesture from the children for the rest of it; for example,
          // with a slop of 24 px, a down at 500 and a move at 530 give 30 > 24, so the ScrollView
          // intercepts.
          return true;
        }
    }
    //如果竖直滑动没有超过系统阈值，将会执行这里，这样就保证了两件事：
    //
    //1.当竖直滑动距离小于系统touchslop值的时候，子view将会收到事件
    //
    //2.当子View没有消费事件的时候（平行于ScrollView中的move事件），ScrollView将会被执行。
    return super.onInterceptTouchEvent(ev);
  }
}
