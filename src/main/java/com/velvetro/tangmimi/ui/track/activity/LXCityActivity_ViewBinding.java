/*
 * Binds the LXCityActivity's two RecyclerView fields and its TitleView field from a view
 * hierarchy, and sets them back to null on unbind. The one-argument constructor searches the
 * activity window's decor view. unbind may run once only, because a second call finds target
 * already null and throws.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;

public class LXCityActivity_ViewBinding implements Unbinder {
  private LXCityActivity target;

  @UiThread
  public LXCityActivity_ViewBinding(LXCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LXCityActivity_ViewBinding(LXCityActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, and the quoted field
    // name goes into the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LXCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.title = null;
  }
}
