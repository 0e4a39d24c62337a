/*
 * Binds the price text of a MaleThreshold1Activity. It also sends clicks on three views, the pay
 * button, the why-auth row and the contact entry, to a single onViewClicked, which switches on the
 * view id. Each clickable view is kept in a field so unbind can detach its listener. unbind clears
 * the price field too and throws if it is called a second time.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class MaleThreshold1Activity_ViewBinding implements Unbinder {
  private MaleThreshold1Activity target;

  private View tvPlaymateView;

  private View rlWhyAuthView;

  private View lxkfView;

  @UiThread
  public MaleThreshold1Activity_ViewBinding(MaleThreshold1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaleThreshold1Activity_ViewBinding(final MaleThreshold1Activity target, View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // These views have no field, so the description names only the method; it appears in the
    // exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_playmate, "method 'onViewClicked'");
    tvPlaymateView = view;
    // Each of the three listeners forwards the clicked view itself, so onViewClicked can tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_why_auth, "method 'onViewClicked'");
    rlWhyAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxkf, "method 'onViewClicked'");
    lxkfView = view;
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
    MaleThreshold1Activity target = this.target;
    // A second unbind reaches this throw, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;

    // Removing the listeners stops clicks from reaching the activity after unbind, and nulling the
    // fields then drops the view references.
    tvPlaymateView.setOnClickListener(null);
    tvPlaymateView = null;
    rlWhyAuthView.setOnClickListener(null);
    rlWhyAuthView = null;
    lxkfView.setOnClickListener(null);
    lxkfView = null;
  }
}
