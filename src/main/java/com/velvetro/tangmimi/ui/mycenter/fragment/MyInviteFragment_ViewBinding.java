/*
 * Connects the four annotated fields of MyInviteFragment to views in the inflated root. The
 * constructor looks up each view by id and type, and unbind clears the fields so the fragment no
 * longer holds those views. findRequiredViewAsType throws if a view is missing or has another
 * type, so the layout must contain all four ids. A second unbind throws IllegalStateException,
 * because the first call nulls the target.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInviteFragment_ViewBinding implements Unbinder {
  private MyInviteFragment target;

  @UiThread
  public MyInviteFragment_ViewBinding(MyInviteFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
    target.iv_issue = Utils.findRequiredViewAsType(source, R.id.iv_issue, "field 'iv_issue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_not_data = null;
    target.iv_issue = null;
  }
}
