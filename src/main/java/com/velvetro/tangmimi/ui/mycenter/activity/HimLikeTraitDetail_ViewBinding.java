/*
 * Butter Knife binding for HimLikeTraitDetail. The constructor finds the recycler view and refresh
 * layout under the given root and routes clicks on iv_add to onViewClicked; unbind clears those
 * fields and the listener. unbind may run only once per binding.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HimLikeTraitDetail_ViewBinding implements Unbinder {
  private HimLikeTraitDetail target;

  private View viewIvAdd;

  @UiThread
  public HimLikeTraitDetail_ViewBinding(HimLikeTraitDetail target) {
    // Roots the lookup at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HimLikeTraitDetail_ViewBinding(final HimLikeTraitDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    viewIvAdd = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive in quick succession, so onViewClicked is
    // not fired twice by one double tap.
    viewIvAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HimLikeTraitDetail target = this.target;
    // target is nulled by the first call, so a second unbind ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
