/*
 * Connects a MapDataFragment to its inflated layout by filling its list and empty-state fields,
 * and later releases them. The constructor looks up both views by id and fails if either is
 * missing or has the wrong type. unbind clears both fields and its own target reference.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class TrackReleaseMapActivity$MapDataFragment_ViewBinding implements Unbinder {
  private TrackReleaseMapActivity.MapDataFragment target;

  @UiThread
  public TrackReleaseMapActivity$MapDataFragment_ViewBinding(TrackReleaseMapActivity.MapDataFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.main_que = Utils.findRequiredViewAsType(source, R.id.main_que, "field 'main_que'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackReleaseMapActivity.MapDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and throws
    // instead of doing nothing.
    this.target = null;

    target.mRecyclerView = null;
    target.main_que = null;
  }
}
