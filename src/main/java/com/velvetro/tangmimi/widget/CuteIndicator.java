/*
 * Sizes itself to fit the page dots and redraws whenever the pager selects a page. Without a pager
 * or adapter the count is 0, so nothing is measured wide or drawn until setupWithViewPager is
 * called.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page indicator: one dot per page of a ViewPager, the current page's dot drawn wider.
 */
public class CuteIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private ViewPager viewPager;

    public CuteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        dot = 6 * getResources().getDisplayMetrics().density;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawn row adds up to 2*count*dot + 2*dot: count-1 narrow dots, one current dot three
        // times as wide, and a one-dot gap after each dot. With 3 pages and dot 6 that gives 48.
        int width = (int) (count() * dot * 2 + dot * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Starting half a dot in centres the dots without their trailing gap. In a 48-wide view
        // with 3 pages, x starts at 3 and the last dot ends at 45.
        float x = (getWidth() - (count * dot * 2 + dot * 2)) / 2 + dot / 2, top = (getHeight() - dot) / 2;
        for (int i = 0; i < count; i++) {
            boolean current = i == viewPager.getCurrentItem();
            float w = current ? dot * 3 : dot;
            paint.setColor(current ? Color.parseColor("#FF6A3D") : Color.parseColor("#DDDDDD"));
            canvas.drawRoundRect(x, top, x + w, top + dot, dot / 2, dot / 2, paint);
            x += w + dot;
        }
    }
}
