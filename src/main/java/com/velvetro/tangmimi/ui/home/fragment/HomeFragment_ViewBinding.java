/*
 * Binds HomeFragment's views and click handlers with ButterKnife. The constructor looks up each
 * required view by id, stores it in the fragment's matching field, and attaches debouncing click
 * listeners to three views, all of which forward to onViewClicked. It keeps its own references to
 * those three views so that unbind can detach their listeners after clearing the fragment's
 * fields.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.BlurringView;
import com.velvetro.tangmimi.widget.NoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View ivSiftingView;

  private View colseNotVipView;

  private View llLikeTraitsView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.bar_bg = Utils.findRequiredView(source, R.id.toolbar, "field 'bar_bg'");
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.mCoolapsingToolbar = Utils.findRequiredViewAsType(source, R.id.mCoolapsingToolbar, "field 'mCoolapsingToolbar'", CollapsingToolbarLayout.class);
    target.traitsLikeRecyclerview = Utils.findRequiredViewAsType(source, R.id.traits_like_recyclerview, "field 'traitsLikeRecyclerview'", RecyclerView.class);
    target.main_not_vip_authentication = Utils.findRequiredView(source, R.id.main_not_vip_authentication, "field 'main_not_vip_authentication'");
    target.main_not_login = Utils.findRequiredView(source, R.id.main_not_login, "field 'main_not_login'");
    target.cl_all = Utils.findRequiredView(source, R.id.coordinator, "field 'cl_all'");
    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view, "field 'mBlurringView'", BlurringView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sifting, "method 'onViewClicked'");
    ivSiftingView = view;
    // Each listener is a DebouncingOnClickListener, so a burst of quick taps passes only the first
    // one through to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.colose_not_vip, "method 'onViewClicked'");
    colseNotVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_traits, "method 'onViewClicked'");
    llLikeTraitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.bar_bg = null;
    target.app_bar_layout = null;
    target.mCoolapsingToolbar = null;
    target.traitsLikeRecyclerview = null;
    target.main_not_vip_authentication = null;
    target.main_not_login = null;
    target.cl_all = null;
    target.mBlurringView = null;

    // Removing the listeners keeps these views from calling back into the fragment after the
    // binding is cleared.
    ivSiftingView.setOnClickListener(null);
    ivSiftingView = null;
    colseNotVipView.setOnClickListener(null);
    colseNotVipView = null;
    llLikeTraitsView.setOnClickListener(null);
    llLikeTraitsView = null;
  }
}
