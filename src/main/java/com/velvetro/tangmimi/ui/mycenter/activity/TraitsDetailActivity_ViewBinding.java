/*
 * Generated ButterKnife binding for TraitsDetailActivity: it looks up add_traits in the decor view
 * or a given source view, and on unbind it clears that field.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class TraitsDetailActivity_ViewBinding implements Unbinder {
  private TraitsDetailActivity target;

  @UiThread
  public TraitsDetailActivity_ViewBinding(TraitsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraitsDetailActivity_ViewBinding(TraitsDetailActivity target, View source) {
    this.target = target;

    target.add_traits = Utils.findRequiredViewAsType(source, R.id.add_traits, "field 'add_traits'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraitsDetailActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_traits = null;
  }
}
