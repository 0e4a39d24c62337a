/*
 * Binds the views of UserTrackActivity's layout to its fields and routes clicks on four option
 * rows to its onViewClicked method, then undoes both in unbind. The constructor stores the four
 * clickable views in fields of its own, because unbind needs them to detach listeners after the
 * activity's fields are cleared, and unbind may run only once.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserTrackActivity_ViewBinding implements Unbinder {
  private UserTrackActivity target;

  private View llScVideo;

  private View llPzVideo;

  private View llScPhoto;

  private View llPzPhoto;

  /**
   * Uses the window's decor view as the root, so every id below may sit anywhere in the activity's
   * whole view tree.
   */
  @UiThread
  public UserTrackActivity_ViewBinding(UserTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTrackActivity_ViewBinding(final UserTrackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a layout change fails at bind time rather than as a null later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sc_video, "method 'onViewClicked'");
    llScVideo = view;
    // All four rows share one handler, and the activity tells them apart by the clicked view
    // passed in; the debouncing base class drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pz_video, "method 'onViewClicked'");
    llPzVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc_photo, "method 'onViewClicked'");
    llScPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pz_photo, "method 'onViewClicked'");
    llPzPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTrackActivity target = this.target;
    // Clearing target first makes a second call fail fast instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_not_data = null;
    target.ll_update = null;
    target.img_add = null;

    // Listeners are detached because each anonymous listener holds the activity through the
    // captured target.
    llScVideo.setOnClickListener(null);
    llScVideo = null;
    llPzVideo.setOnClickListener(null);
    llPzVideo = null;
    llScPhoto.setOnClickListener(null);
    llScPhoto = null;
    llPzPhoto.setOnClickListener(null);
    llPzPhoto = null;
  }
}
