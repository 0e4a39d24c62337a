/*
 * Looks up five views of a car authentication screen and stores them in fields of the target
 * activity, then clears those fields on unbind. The one-argument constructor searches the whole
 * window from its decor view, while the two-argument one searches a given root. Each lookup throws
 * if the id is missing or the view has a different type.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.noober.background.view.BLTextView;

public class CarAuthenticationActivity_ViewBinding implements Unbinder {
  private CarAuthenticationActivity target;

  @UiThread
  public CarAuthenticationActivity_ViewBinding(CarAuthenticationActivity target) {
    // The decor view is the window's root, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAuthenticationActivity_ViewBinding(CarAuthenticationActivity target, View source) {
    this.target = target;

    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.et_car_name = Utils.findRequiredViewAsType(source, R.id.et_car_name, "field 'et_car_name'", EditText.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", BLTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.img = null;
    target.et_car_name = null;
    target.tv_next = null;
    target.tv_title = null;
  }
}
