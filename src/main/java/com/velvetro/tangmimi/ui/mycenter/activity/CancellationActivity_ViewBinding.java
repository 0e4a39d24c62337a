/*
 * Butter Knife binding: the two-argument constructor looks up the checkbox and the submit view
 * under source and wires the click, and unbind reverses both, so it may run only once per
 * constructor.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

/**
 * Binds the agreement box of CancellationActivity and routes clicks on the submit button to
 * onViewClicked; unbind undoes both.
 */
public class CancellationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private CancellationActivity target;

  private View tvCancellationSubmitView;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // With only the activity given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    View view;
    target.cbCancellationAgree = Utils.findRequiredViewAsType(source, R.id.cb_cancellation_agree, "field 'cbCancellationAgree'", CheckBox.class);
    // For the submit view only the listener is wired; the activity has no field for it, so the
    // error text names just the method.
    view = Utils.findRequiredView(source, R.id.tv_cancellation_submit, "method 'onViewClicked'");
    tvCancellationSubmitView = view;
    // Debouncing drops taps that come before its posted reset runs, so a double tap opens one
    // confirmation dialog, not two.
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
    CancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCancellationAgree = null;

    // Removing the listener ends the view's hold on the activity through target.
    tvCancellationSubmitView.setOnClickListener(null);
    tvCancellationSubmitView = null;
  }
}
