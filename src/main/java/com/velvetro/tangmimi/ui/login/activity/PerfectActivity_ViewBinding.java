/*
 * Connects PerfectActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. It gives the header, the next button and the income,
 * requirement and view rows a debouncing click listener that forwards to onViewClicked. The
 * clickable views are kept here so unbind can remove their listeners and clear the activity's
 * fields; unbind may run only once.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.RoundImageView;

public class PerfectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private PerfectActivity target;

  private View tvNextView;

  private View headerView;

  /**
   * The rows ll_sr, ll_yq and ll_kf have no activity field, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View llSrView;

  private View llYqView;

  private View llKfView;

  @UiThread
  public PerfectActivity_ViewBinding(PerfectActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // and the activity must keep these ids in step.
    target.tv_yq = Utils.findRequiredViewAsType(source, R.id.tv_yq, "field 'tv_yq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap on next does
    // not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_kf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tv_kf'", TextView.class);
    target.tv_sr = Utils.findRequiredViewAsType(source, R.id.tv_sr, "field 'tv_sr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onViewClicked'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", RoundImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_man = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'll_man'", LinearLayout.class);
    target.ll_woman = Utils.findRequiredViewAsType(source, R.id.ll_woman, "field 'll_woman'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sr, "method 'onViewClicked'");
    llSrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yq, "method 'onViewClicked'");
    llYqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'onViewClicked'");
    llKfView = view;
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
    PerfectActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yq = null;
    target.tv_next = null;
    target.tv_kf = null;
    target.tv_sr = null;
    target.header = null;
    target.ll_man = null;
    target.ll_woman = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    llSrView.setOnClickListener(null);
    llSrView = null;
    llYqView.setOnClickListener(null);
    llYqView = null;
    llKfView.setOnClickListener(null);
    llKfView = null;
  }
}
