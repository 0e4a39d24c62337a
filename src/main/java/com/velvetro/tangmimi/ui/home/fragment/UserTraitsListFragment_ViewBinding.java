package com.velvetro.tangmimi.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvetro.tangmimi.R;

/**
 * Binds UserTraitsListFragment's class strip, traits list and refresh layout; unbind clears them.
 */
public class UserTraitsListFragment_ViewBinding implements Unbinder {
  private UserTraitsListFragment target;

  @UiThread
  public UserTraitsListFragment_ViewBinding(UserTraitsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewH = Utils.findRequiredViewAsType(source, R.id.recyclerViewH, "field 'mRecyclerViewH'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTraitsListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerViewH = null;
    target.mRefreshLayout = null;
  }
}
