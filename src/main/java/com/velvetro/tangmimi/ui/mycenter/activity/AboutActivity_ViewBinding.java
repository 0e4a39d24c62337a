/*
 * Connects AboutActivity's three views and routes clicks on three rows to its onViewClicked. The
 * constructor finds each view under a root view, assigns the activity's fields and attaches
 * debouncing click listeners. It keeps the clicked views in its own fields so that unbind can
 * detach the listeners later. unbind nulls the activity's fields and its own references. A second
 * unbind call throws IllegalStateException, so it must run exactly once per binding.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View llKfView;

  private View rlAboutUseHelpView;

  private View rlAboutUserProtocolView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.imgAboutHead = Utils.findRequiredViewAsType(source, R.id.img_about_head, "field 'imgAboutHead'", ImageView.class);
    target.tvAboutName = Utils.findRequiredViewAsType(source, R.id.tv_about_name, "field 'tvAboutName'", TextView.class);
    target.tvAboutEdition = Utils.findRequiredViewAsType(source, R.id.tv_about_edition, "field 'tvAboutEdition'", TextView.class);
    // The description string is used in the error message if the required view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'onViewClicked'");
    llKfView = view;
    // Every row shares onViewClicked; the activity tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_use_help, "method 'onViewClicked'");
    rlAboutUseHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_user_protocol, "method 'onViewClicked'");
    rlAboutUserProtocolView = view;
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
    AboutActivity target = this.target;
    // A null target marks bindings that were already cleared, which makes repeated unbind calls
    // fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAboutHead = null;
    target.tvAboutName = null;
    target.tvAboutEdition = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from the
    // views.
    llKfView.setOnClickListener(null);
    llKfView = null;
    rlAboutUseHelpView.setOnClickListener(null);
    rlAboutUseHelpView = null;
    rlAboutUserProtocolView.setOnClickListener(null);
    rlAboutUserProtocolView = null;
  }
}
