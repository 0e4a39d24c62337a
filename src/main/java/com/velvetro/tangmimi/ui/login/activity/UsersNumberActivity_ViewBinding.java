/*
 * Wires the tv_next click to UsersNumberActivity.onViewClicked through a debouncing listener and
 * removes it again in unbind. No fields on the activity are assigned, because it declares no bound
 * views. The one-argument constructor searches the window's decor view, and a second unbind throws
 * because target is already null.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class UsersNumberActivity_ViewBinding implements Unbinder {
  private UsersNumberActivity target;

  private View tvNextView;

  @UiThread
  public UsersNumberActivity_ViewBinding(UsersNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersNumberActivity_ViewBinding(final UsersNumberActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up only to attach the listener; findRequiredView throws if the layout
    // lacks tv_next.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    // The null target marks bindings that are already cleared, so calling unbind twice is an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener stops later clicks from reaching the activity and frees the view's
    // reference to it.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
