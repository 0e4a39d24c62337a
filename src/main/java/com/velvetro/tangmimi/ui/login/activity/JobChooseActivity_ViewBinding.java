/*
 * Binds four views of a JobChooseActivity to its fields by resource id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor searches any given root and fails at once if a view is missing or has the wrong
 * type.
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

public class JobChooseActivity_ViewBinding implements Unbinder {
  private JobChooseActivity target;

  @UiThread
  public JobChooseActivity_ViewBinding(JobChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobChooseActivity_ViewBinding(JobChooseActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobChooseActivity target = this.target;
    // unbind may run only once, because the first call nulls the target and a second call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they cannot be used
    // after unbind.
    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll = null;
  }
}
