/*
 * Wires the views of MyInviteActivity for ButterKnife: it looks up the tab layout and the view
 * pager and routes clicks on iv_logo to onViewClicked. unbind clears these references and must be
 * called only once.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvetro.tangmimi.R;

/**
 * 说明: 我的邀请
 */
public class MyInviteActivity_ViewBinding implements Unbinder {
    private MyInviteActivity target;

    private View ivLogoView;

    @UiThread
    public MyInviteActivity_ViewBinding(MyInviteActivity target) {
        // Lookups start from the window's decor view when no root view is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInviteActivity_ViewBinding(final MyInviteActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has another type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
        ivLogoView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInviteActivity target = this.target;
        // A second unbind call throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        ivLogoView.setOnClickListener(null);
        ivLogoView = null;

    }
}
