/*
 * Binds the VIP centre screen's views to fields of a VipCenterActivity and wires one debounced
 * click handler, then undoes both in unbind. The constructor looks up each view under a root view
 * and stores it in the activity's field. It fails at once if an id is missing or has the wrong
 * type. The tv_vip view is also kept here so its listener can be removed later. unbind may run
 * only once per binding.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipCenterActivity_ViewBinding implements Unbinder {
    private VipCenterActivity target;

    /**
     * Held only so unbind can detach the click listener after the activity's own field has been
     * nulled.
     */
    private View tvVipView;

    @UiThread
    public VipCenterActivity_ViewBinding(VipCenterActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
        this.target = target;

        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mIvVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'mIvVipLevel'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        View view;
        // Found as a plain View first because it serves both as a field and as a click source; the
        // cast to TextView follows.
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'onViewClicked'");
        target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        tvVipView = view;
        // The debouncing listener drops taps that come in quick succession, so onViewClicked fires
        // once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
        target.mLl3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'mLl3'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCenterActivity target = this.target;
        // Clearing target before the fields makes a second unbind hit this check instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mIvVipLevel = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvVip = null;
        target.mViewPager = null;
        target.mLl3 = null;

        tvVipView.setOnClickListener(null);
        tvVipView = null;
    }
}
