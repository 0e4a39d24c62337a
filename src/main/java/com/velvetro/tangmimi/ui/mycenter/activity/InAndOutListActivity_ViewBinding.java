/*
 * Butter Knife binding that assigns InAndOutListActivity's pager and its two tab TextViews from a
 * root view, and clears them again in unbind. No click listeners are bound here, because the
 * activity sets its own tab listeners.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class InAndOutListActivity_ViewBinding implements Unbinder {
  private InAndOutListActivity target;

  @UiThread
  public InAndOutListActivity_ViewBinding(InAndOutListActivity target) {
    // The single-argument form roots the lookup at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAndOutListActivity_ViewBinding(InAndOutListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.alance = Utils.findRequiredViewAsType(source, R.id.alance, "field 'alance'", TextView.class);
    target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAndOutListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.alance = null;
    target.coin = null;
  }
}
