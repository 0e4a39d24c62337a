/*
 * Connects MyPhotosActivity's view fields to the views in its layout and clears them again on
 * unbind. The two-argument constructor looks up title, recyclerView and refreshLayout by id under
 * a source view, and a lookup fails when a view is missing or has another type; unbind nulls the
 * fields and can run only once.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPhotosActivity_ViewBinding implements Unbinder {
  private MyPhotosActivity target;

  @UiThread
  public MyPhotosActivity_ViewBinding(MyPhotosActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotosActivity_ViewBinding(MyPhotosActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotosActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
