/*
 * Wires the four view fields of EvaluationNoticeActiviy to views found by id and clears them again
 * on unbind. The one-argument constructor searches from the activity window's decor view. Each
 * findRequiredViewAsType lookup fails with the quoted field description if its view is missing or
 * has another type. After unbind the activity's fields are null, which its finish and empty-view
 * helpers test for before use.
 */
package com.velvetro.tangmimi.ui.news.activity;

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

public class EvaluationNoticeActiviy_ViewBinding implements Unbinder {
  private EvaluationNoticeActiviy target;

  @UiThread
  public EvaluationNoticeActiviy_ViewBinding(EvaluationNoticeActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationNoticeActiviy_ViewBinding(EvaluationNoticeActiviy target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationNoticeActiviy target = this.target;
    // A second unbind throws instead of clearing the fields twice, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_not_data = null;
  }
}
