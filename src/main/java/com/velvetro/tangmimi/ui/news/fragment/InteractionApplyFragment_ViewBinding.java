/*
 * Connects InteractionApplyFragment to its layout. The constructor looks up the recycler, the
 * refresh layout and the empty-state container by id in the given root view and stores them in the
 * fragment's fields, and unbind clears those fields again. Utils.findRequiredViewAsType fails if a
 * view is missing or has another type.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractionApplyFragment_ViewBinding implements Unbinder {
  private InteractionApplyFragment target;

  @UiThread
  public InteractionApplyFragment_ViewBinding(InteractionApplyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionApplyFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_not_data = null;
  }
}
