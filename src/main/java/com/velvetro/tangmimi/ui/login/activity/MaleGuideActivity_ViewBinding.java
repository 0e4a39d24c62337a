/*
 * Wires a MaleGuideActivity's pager, indicator and next button into its fields. It also adds
 * listeners that send page selection to onPageSelected and clicks on the next button to onClick.
 * The listener and the two views are kept in fields so unbind can remove exactly what was added
 * and then drop the references.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.CuteIndicator;

public class MaleGuideActivity_ViewBinding implements Unbinder {
  private MaleGuideActivity target;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  private View nextView;

  @UiThread
  public MaleGuideActivity_ViewBinding(MaleGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaleGuideActivity_ViewBinding(final MaleGuideActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view's error message shows
    // every use of the view.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only page selection is forwarded; the scroll and scroll-state callbacks are left empty.
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerOnPageChangeListener);
    target.mCuteIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mCuteIndicator'", CuteIndicator.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", LinearLayout.class);
    nextView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaleGuideActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCuteIndicator = null;
    target.next = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    viewPagerOnPageChangeListener = null;
    viewPagerView = null;
    // Clearing the click listener likewise stops taps on the next button from calling the unbound
    // activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
