/*
 * Binds the views of a TraitsListActivity to its fields and wires the tv_next click to
 * onViewClicked, then reverses that in unbind. The one-argument constructor uses the window's
 * decor view as the lookup root. unbind may run only once: a second call throws, because target
 * was already cleared.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class TraitsListActivity_ViewBinding implements Unbinder {
  private TraitsListActivity target;

  /**
   * Keeps the tv_next view so that unbind can detach its click listener after the target's fields
   * are nulled.
   */
  private View view7f09062c;

  @UiThread
  public TraitsListActivity_ViewBinding(TraitsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraitsListActivity_ViewBinding(final TraitsListActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    view7f09062c = view;
    // Clicks reach onViewClicked only through doClick, so rapid repeat taps on tv_next are
    // collapsed into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleChild = Utils.findRequiredViewAsType(source, R.id.tv_title_child, "field 'mTvTitleChild'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraitsListActivity target = this.target;
    // The null check is what makes a second unbind fail fast instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTop = null;
    target.mTvNext = null;
    target.mRecyclerView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTitleChild = null;

    view7f09062c.setOnClickListener(null);
    view7f09062c = null;
  }
}
