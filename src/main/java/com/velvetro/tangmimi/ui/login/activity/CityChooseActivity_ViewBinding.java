/*
 * Binds the activity's sideIndexBar field to the view with id sidebarview for ButterKnife. unbind
 * nulls that field and the stored target, and a second unbind call throws IllegalStateException.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.SideIndexBar;

public class CityChooseActivity_ViewBinding implements Unbinder {
  private CityChooseActivity target;

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target) {
    // With no source view given, the lookup runs against the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
    this.target = target;

    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.sidebarview, "field 'sideIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideIndexBar = null;
  }
}
