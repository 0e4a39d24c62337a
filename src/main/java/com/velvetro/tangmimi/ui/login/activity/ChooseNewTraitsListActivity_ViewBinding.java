/*
 * Connects the traits-list activity's fields to views found in its view tree, hooks tv_next clicks
 * to onViewClicked, and clears all of these on unbind. Each lookup is of a required view, so a
 * missing id or a view of the wrong type fails during binding.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class ChooseNewTraitsListActivity_ViewBinding implements Unbinder {
  private ChooseNewTraitsListActivity target;

  private View mTvNextView;

  @UiThread
  public ChooseNewTraitsListActivity_ViewBinding(ChooseNewTraitsListActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseNewTraitsListActivity_ViewBinding(final ChooseNewTraitsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    // The clickable view is kept so unbind can detach its listener.
    mTvNextView = view;
    // A debouncing listener collapses a quick burst of taps into one call, so a single burst
    // cannot submit the traits twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseNewTraitsListActivity target = this.target;
    // Binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvCount = null;
    target.mTvNext = null;
    target.mTvDesc = null;

    // Removing the listener drops the view's hold on the activity before the view reference is
    // cleared.
    mTvNextView.setOnClickListener(null);
    mTvNextView = null;
  }
}
