/*
 * Binds TrackDetailsActivity's fields to views found by id under a source view and attaches a
 * debounced click on the send button that calls onViewClicked. The one-argument constructor uses
 * the window's decor view as the source. unbind clears the fields and the click listener, and a
 * second call throws IllegalStateException.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrackDetailsActivity_ViewBinding implements Unbinder {
  private TrackDetailsActivity target;

  /**
   * Holds the send button so unbind can detach its listener.
   */
  private View view7f090653;

  @UiThread
  public TrackDetailsActivity_ViewBinding(TrackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an exception if the id is missing or has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.refreshLayoutInformationList = Utils.findRequiredViewAsType(source, R.id.refreshLayout_information_list, "field 'refreshLayoutInformationList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view7f090653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackDetailsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title = null;
    target.mEtSearch = null;
    target.refreshLayoutInformationList = null;

    view7f090653.setOnClickListener(null);
    view7f090653 = null;
  }
}
