/*
 * ButterKnife binding for MyInvite1Fragment. The constructor looks up each bound id in the root
 * view and assigns the view to the fragment's field, failing if a view is missing or has the wrong
 * type. unbind clears those fields again, so the fragment keeps no views after unbinding.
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

public class MyInvite1Fragment_ViewBinding implements Unbinder {
  private MyInvite1Fragment target;

  @UiThread
  public MyInvite1Fragment_ViewBinding(MyInvite1Fragment target, View source) {
    this.target = target;

    // The fields stay unset until this constructor runs, so fragment code that touches a view must
    // run after binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
    target.ll_release = Utils.findRequiredViewAsType(source, R.id.ll_release, "field 'll_release'", LinearLayout.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll_release_cc = Utils.findRequiredViewAsType(source, R.id.ll_release_cc, "field 'll_release_cc'", LinearLayout.class);
    target.ll_release_lx = Utils.findRequiredViewAsType(source, R.id.ll_release_lx, "field 'll_release_lx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvite1Fragment target = this.target;
    // unbind can run only once per binding: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_not_data = null;
    target.ll_release = null;
    target.img_add = null;
    target.ll_update = null;
    target.ll_release_cc = null;
    target.ll_release_lx = null;
  }
}
