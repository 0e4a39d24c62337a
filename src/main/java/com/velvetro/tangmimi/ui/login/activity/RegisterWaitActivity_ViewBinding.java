/*
 * Assigns RegisterWaitActivity's hour, minute, second and message TextView fields from the layout
 * and clears them in unbind. No click listeners are set here, because the activity wires its back
 * and contact buttons itself with findViewById.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class RegisterWaitActivity_ViewBinding implements Unbinder {
  private RegisterWaitActivity target;

  @UiThread
  public RegisterWaitActivity_ViewBinding(RegisterWaitActivity target) {
    // With no root given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterWaitActivity_ViewBinding(RegisterWaitActivity target, View source) {
    this.target = target;

    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hourTv'", TextView.class);
    target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minuteTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second, "field 'secondTv'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterWaitActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hourTv = null;
    target.minuteTv = null;
    target.secondTv = null;
    target.text1 = null;
  }
}
