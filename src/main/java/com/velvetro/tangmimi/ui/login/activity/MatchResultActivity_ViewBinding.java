/*
 * ButterKnife view binding for MatchResultActivity. The constructor looks up each required view by
 * id, in the given source or by default in the window's decor view, and assigns it to the matching
 * activity field. It also routes tv_next clicks through a DebouncingOnClickListener to
 * onViewClicked. unbind clears those fields and the listener. A second unbind throws
 * IllegalStateException because target has already been set to null.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class MatchResultActivity_ViewBinding implements Unbinder {
  private MatchResultActivity target;

  /**
   * The tv_next view is kept here so unbind can remove its listener after the activity's field has
   * been cleared.
   */
  private View tvNextView;

  @UiThread
  public MatchResultActivity_ViewBinding(MatchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchResultActivity_ViewBinding(final MatchResultActivity target, View source) {
    this.target = target;

    target.mAppCompatImageView2 = Utils.findRequiredViewAsType(source, R.id.appCompatImageView2, "field 'mAppCompatImageView2'", AppCompatImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLinearLayout9 = Utils.findRequiredViewAsType(source, R.id.linearLayout9, "field 'mLinearLayout9'", LinearLayout.class);
    target.mTextView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'mTextView43'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is not in source. The description string names both the
    // field and the click method in that error.
    View view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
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
    MatchResultActivity target = this.target;
    // target doubles as the bound flag: non-null means the fields are still assigned.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppCompatImageView2 = null;
    target.mTvCount = null;
    target.mLinearLayout9 = null;
    target.mTextView43 = null;
    target.mRecyclerView = null;
    target.mTvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
