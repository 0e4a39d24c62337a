/*
 * Connects MyfollowListActviity's title, list, refresh layout and empty-state fields to views
 * found by id, and clears them again on unbind. A lookup fails when its view is missing or has
 * another type, so the layout must contain all four ids.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyfollowListActviity_ViewBinding implements Unbinder {
  private MyfollowListActviity target;

  @UiThread
  public MyfollowListActviity_ViewBinding(MyfollowListActviity actviity) {
    // The window's decor view is the root for every lookup.
    this(actviity, actviity.getWindow().getDecorView());
  }

  @UiThread
  public MyfollowListActviity_ViewBinding(MyfollowListActviity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyfollowListActviity target = this.target;
    // Unbinding twice throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_not_data = null;
  }
}
