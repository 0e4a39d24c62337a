/*
 * Assigns RequirementActivity's title, recycler view, refresh layout and ll fields from the
 * layout, and clears them in unbind. No click listeners are set here. Item clicks go through the
 * adapter the activity builds.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RequirementActivity_ViewBinding implements Unbinder {
  private RequirementActivity target;

  @UiThread
  public RequirementActivity_ViewBinding(RequirementActivity target) {
    // With no root given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequirementActivity_ViewBinding(RequirementActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type. The text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequirementActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll = null;
  }
}
