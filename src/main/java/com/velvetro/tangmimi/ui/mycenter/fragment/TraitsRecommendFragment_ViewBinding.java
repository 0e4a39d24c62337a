/*
 * Assigns the recycler view and refresh layout of TraitsRecommendFragment from the root view by
 * id, and requires each to exist with the expected type. unbind nulls both fields and drops the
 * fragment reference. A second unbind throws IllegalStateException because the stored target is
 * already null. The fragment's null checks on mSmartRefreshLayout exist for callbacks that arrive
 * after this point.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TraitsRecommendFragment_ViewBinding implements Unbinder {
  private TraitsRecommendFragment target;

  @UiThread
  public TraitsRecommendFragment_ViewBinding(TraitsRecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraitsRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
