/*
 * Connects PhoneLoginActivity to its layout. It finds the phone text, code view and verify view by
 * id and sets them on the activity. It gives the verify, back and next views debouncing click
 * listeners that forward to onViewClicked. unbind clears those fields and listeners and throws if
 * called a second time.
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

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it to detect a repeated call.
   */
  private PhoneLoginActivity target;

  private View tvVerifyView;

  /**
   * Back and next have no activity field, so only these references let unbind reach them.
   */
  private View ivBackView;

  private View tvNextView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Searches the activity's decor view, covering the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.cvCode = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cvCode'", VerificationCodeView.class);
    // tv_verify is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", VerifyTextView.class);
    tvVerifyView = view;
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
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.cvCode = null;
    target.tvVerify = null;

    // Each listener is removed so a tap after unbinding cannot reach the cleared activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
