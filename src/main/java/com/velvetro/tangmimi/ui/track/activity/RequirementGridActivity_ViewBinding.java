/*
 * Binds RequirementGridActivity's title, RecyclerView and SmartRefreshLayout fields from a view
 * hierarchy, and sets them back to null on unbind. The one-argument constructor looks them up
 * under the activity window's decor view, so the content layout must already hold those ids.
 * onCreateViewAfter needs these fields in place.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RequirementGridActivity_ViewBinding implements Unbinder {
  private RequirementGridActivity target;

  @UiThread
  public RequirementGridActivity_ViewBinding(RequirementGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequirementGridActivity_ViewBinding(RequirementGridActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequirementGridActivity target = this.target;
    // A second unbind throws, because the first one set target to null. The local copy still lets
    // this call clear the fields after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
