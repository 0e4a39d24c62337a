/*
 * Connects PhoneRegisterActivity's annotated fields and its click method to views in a layout, and
 * undoes this in unbind. The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument constructor finds tv_phone, cv_code and tv_verify and assigns them to the
 * activity. It then puts click listeners on tv_verify, iv_back and tv_next, and all three send the
 * clicked view to onViewClicked, which switches on its id. unbind clears the fields and listeners
 * and works only once.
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
import com.velvetro.tangmimi.widget.VerificationCodeView;
import com.velvetro.tangmimi.widget.VerifyTextView;

public class PhoneRegisterActivity_ViewBinding implements Unbinder {
  private PhoneRegisterActivity target;

  /**
   * These references are kept so unbind can remove the listeners from the same views.
   */
  private View tvVerifyView;

  private View ivBackView;

  private View tvNextView;

  @UiThread
  public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegisterActivity_ViewBinding(final PhoneRegisterActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.cvCode = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cvCode'", VerificationCodeView.class);
    View view;
    // findRequiredView throws if the id is not in the layout. The text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", VerifyTextView.class);
    tvVerifyView = view;
    // The debouncing listener ignores a second click that arrives while one is still being
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    PhoneRegisterActivity target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.cvCode = null;
    target.tvVerify = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
