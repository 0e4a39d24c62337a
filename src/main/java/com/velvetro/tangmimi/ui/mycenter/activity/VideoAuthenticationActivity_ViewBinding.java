/*
 * Connects VideoAuthenticationActivity's fields and click handler to its layout. The one-argument
 * constructor uses the window's decor view as the search root; the two-argument one finds each
 * required view by id, casts it and assigns it to the activity. It routes clicks on img and
 * tv_next to onViewClicked through debouncing listeners. unbind clears the fields and listeners
 * and may run only once.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.ImageViewPlay;

public class VideoAuthenticationActivity_ViewBinding implements Unbinder {
  private VideoAuthenticationActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View imgClickView;

  private View tvNextClickView;

  @UiThread
  public VideoAuthenticationActivity_ViewBinding(VideoAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoAuthenticationActivity_ViewBinding(final VideoAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    // One lookup serves both the field and the click handler, so img and tv_next are found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.img, "field 'mImg'", ImageViewPlay.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAuthenticationActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mTv = null;
    target.mImg = null;
    target.mTvNext = null;

    imgClickView.setOnClickListener(null);
    imgClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
