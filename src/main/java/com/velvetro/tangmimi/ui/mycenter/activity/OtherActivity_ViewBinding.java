/*
 * Binds OtherActivity's video player and toolbar back icon by resource id, searching the window's
 * decor view when only the activity is given. Both lookups are required and typed. unbind clears
 * the stored target before nulling the fields, so calling it twice throws IllegalStateException.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.view.MyJzvdStd;

public class OtherActivity_ViewBinding implements Unbinder {
  private OtherActivity target;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target, View source) {
    this.target = target;

    // The view must be a MyJzvdStd; a plain player in the layout fails this typed lookup.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.imgToolbarLeftIconJiaozi = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left_icon_jiaozi, "field 'imgToolbarLeftIconJiaozi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
    target.imgToolbarLeftIconJiaozi = null;
  }
}
