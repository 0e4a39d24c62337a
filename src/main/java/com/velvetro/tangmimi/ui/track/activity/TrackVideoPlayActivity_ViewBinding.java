/*
 * Looks up the video player and title bar by ID and stores them on TrackVideoPlayActivity.
 * unbind() nulls both fields and can run only once.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.ui.mycenter.view.MyJzvdStd;

import per.goweii.actionbarex.common.ActionBarCommon;

public class TrackVideoPlayActivity_ViewBinding implements Unbinder {
  private TrackVideoPlayActivity target;

  @UiThread
  public TrackVideoPlayActivity_ViewBinding(TrackVideoPlayActivity target) {
    // Searches from the window decor view, so both IDs must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackVideoPlayActivity_ViewBinding(TrackVideoPlayActivity target, View source) {
    this.target = target;

    target.mJzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideo'", MyJzvdStd.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ActionBarCommon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackVideoPlayActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzVideo = null;
    target.mTitleBar = null;
  }
}
