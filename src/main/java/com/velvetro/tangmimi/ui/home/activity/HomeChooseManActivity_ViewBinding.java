/*
 * Connects HomeChooseManActivity's annotated fields and click handler to views found under a
 * source root. Each required view is looked up by id, and a missing view fails with the field or
 * method name in the message. The six clickable views get debouncing listeners that forward to
 * onClick, and each one is kept so unbind can detach it later. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.suke.widget.SwitchButton;

public class HomeChooseManActivity_ViewBinding implements Unbinder {
  private HomeChooseManActivity target;

  private View view7f090103;

  private View view7f0900fd;

  private View view7f090108;

  private View view7f090607;

  private View view7f0904c4;

  private View view7f09031a;

  /**
   * Uses the window's decor view as the root, so all lookups search the whole activity layout.
   */
  @UiThread
  public HomeChooseManActivity_ViewBinding(HomeChooseManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeChooseManActivity_ViewBinding(final HomeChooseManActivity target, View source) {
    this.target = target;

    View view;
    // Views with both a field and a click handler are found once, cast for the field, and stored
    // in a viewXXXX member for unbinding.
    view = Utils.findRequiredView(source, R.id.cl_destination, "field 'cl_destination' and method 'onClick'");
    target.cl_destination = Utils.castView(view, R.id.cl_destination, "field 'cl_destination'", ConstraintLayout.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_age, "field 'cl_age' and method 'onClick'");
    target.cl_age = Utils.castView(view, R.id.cl_age, "field 'cl_age'", ConstraintLayout.class);
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_income, "field 'cl_income' and method 'onClick'");
    target.cl_income = Utils.castView(view, R.id.cl_income, "field 'cl_income'", ConstraintLayout.class);
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.clVip = Utils.findRequiredViewAsType(source, R.id.cl_vip, "field 'clVip'", ConstraintLayout.class);
    target.sw_vip = Utils.findRequiredViewAsType(source, R.id.sw_vip, "field 'sw_vip'", SwitchButton.class);
    // tv_hint, save and ll only have click handlers, so they are not stored on the activity. They
    // are kept here only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_hint, "method 'onClick'");
    view7f090607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view7f0904c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a repeated call fail the null check instead of clearing the fields
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeChooseManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_destination = null;
    target.tv_destination = null;
    target.cl_age = null;
    target.tv_age = null;
    target.cl_income = null;
    target.tv_income = null;
    target.clVip = null;
    target.sw_vip = null;

    // Removing the listeners drops their references to the activity, then the stored views are
    // released.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
  }
}
