/*
 * Binds the activity's refresh layout, list and empty-state view by id when it is constructed, and
 * sets those fields back to null on unbind. A missing view or a view of the wrong type makes the
 * find call fail.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TravelInvitationListActivity_ViewBinding implements Unbinder {
  private TravelInvitationListActivity target;

  @UiThread
  public TravelInvitationListActivity_ViewBinding(TravelInvitationListActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelInvitationListActivity_ViewBinding(TravelInvitationListActivity target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.main_que = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'main_que'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelInvitationListActivity target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.main_que = null;
  }
}
