/*
 * Binds SystemActivity's message list, its refresh layout, and the no-data container and image
 * from a view tree into the activity's fields, and nulls them again on unbind. The one-argument
 * constructor looks them up in the window's decor view. After unbind, the null systemQue field is
 * what the activity's network callbacks check before touching views.
 */
package com.velvetro.tangmimi.ui.news.activity;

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

public class SystemActivity_ViewBinding implements Unbinder {
  private SystemActivity target;

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemActivity_ViewBinding(SystemActivity target, View source) {
    this.target = target;

    target.itemSystemRv = Utils.findRequiredViewAsType(source, R.id.item_system_rv, "field 'itemSystemRv'", RecyclerView.class);
    target.refreshLayoutSystemList = Utils.findRequiredViewAsType(source, R.id.refreshLayout_system_list, "field 'refreshLayoutSystemList'", SmartRefreshLayout.class);
    // The no-data container with id ll_not_data is stored in the field named systemQue, which the
    // activity toggles between visible and gone.
    target.systemQue = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'systemQue'", LinearLayout.class);
    target.iv_not_data = Utils.findRequiredViewAsType(source, R.id.iv_not_data, "field 'iv_not_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later call to unbind hit the exception
    // above.
    this.target = null;

    target.itemSystemRv = null;
    target.refreshLayoutSystemList = null;
    target.systemQue = null;
    target.iv_not_data = null;
  }
}
