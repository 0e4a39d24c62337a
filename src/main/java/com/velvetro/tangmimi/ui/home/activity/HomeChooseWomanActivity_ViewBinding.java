/*
 * Connects HomeChooseWomanActivity's annotated fields and click handler to views found under a
 * given root. The constructor looks up each required view and assigns it to the activity. For the
 * five clickable views it installs a DebouncingOnClickListener that forwards to onClick. unbind
 * later reverses all of this and may be called only once.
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

public class HomeChooseWomanActivity_ViewBinding implements Unbinder {
  private HomeChooseWomanActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners after the
   * activity's own references are cleared.
   */
  private View view7f090103;

  private View view7f0900fd;

  private View view7f090607;

  private View view7f0904c4;

  private View view7f09031a;

  @UiThread
  public HomeChooseWomanActivity_ViewBinding(HomeChooseWomanActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeChooseWomanActivity_ViewBinding(final HomeChooseWomanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.cl_destination, "field 'cl_destination' and method 'onClick'");
    target.cl_destination = Utils.castView(view, R.id.cl_destination, "field 'cl_destination'", ConstraintLayout.class);
    view7f090103 = view;
    // Filters out rapid repeat taps before forwarding the view to onClick, which switches on its
    // id.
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
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    target.sw_sp = Utils.findRequiredViewAsType(source, R.id.sw_sp, "field 'sw_sp'", SwitchButton.class);
    // tv_hint, save and ll have no field in the activity; they are bound only for clicks.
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

  @Override
  @CallSuper
  public void unbind() {
    HomeChooseWomanActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_destination = null;
    target.tv_destination = null;
    target.cl_age = null;
    target.tv_age = null;
    target.clVideo = null;
    target.sw_sp = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold through the captured target.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f0904c4.setOnClickListener(null);
    view7f0904c4 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
  }
}
