package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * SlidingTabLayout whose current tab can be set with or without the page-change animation.
 */
public class NewSlidingTabLayout extends SlidingTabLayout {

    private ViewPager viewPager;

    public NewSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager vp) {
        super.setViewPager(vp);
        viewPager = vp;
    }

    /** Shows the page (the tab follows the page change). */
    public void setCurrentTab(int position, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }
}
