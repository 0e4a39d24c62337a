/*
 * Fills the four view fields of TrackRecommendFragment from the inflated layout, and fails if an
 * id is missing or holds the wrong view type. unbind later sets the same fields to null, which is
 * why the fragment's refresh helpers check mRefreshLayout before using it.
 */
package com.velvetro.tangmimi.ui.track.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrackRecommendFragment_ViewBinding implements Unbinder {
  private TrackRecommendFragment target;

  @UiThread
  public TrackRecommendFragment_ViewBinding(TrackRecommendFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.main_not_login = Utils.findRequiredView(source, R.id.main_not_login, "field 'main_not_login'");
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecommendFragment target = this.target;
    // Clearing target makes a second unbind throw, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.main_not_login = null;
    target.ll_not_data = null;
  }
}
