/*
 * Looks up the fragment's iv_not_data ImageView under a root view when constructed, and on unbind
 * nulls that field and its own fragment reference.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class InteractionHelloFragment_ViewBinding implements Unbinder {
  private InteractionHelloFragment target;

  @UiThread
  public InteractionHelloFragment_ViewBinding(InteractionHelloFragment target, View source) {
    this.target = target;

    // Throws if source holds no view with this id.
    target.iv_not_data = Utils.findRequiredViewAsType(source, R.id.iv_not_data, "field 'iv_not_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionHelloFragment target = this.target;
    // A second unbind call lands here, since target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_not_data = null;
  }
}
