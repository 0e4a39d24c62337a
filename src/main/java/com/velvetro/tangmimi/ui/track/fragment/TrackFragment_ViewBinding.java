/*
 * Connects a TrackFragment to its inflated layout. The constructor looks up five views into the
 * fragment's fields and puts click listeners on five more views, all forwarding to onViewClicked.
 * It keeps each clickable view so unbind can detach it later. unbind runs after the constructor
 * and only once; a second call throws IllegalStateException because target has been cleared.
 */
package com.velvetro.tangmimi.ui.track.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvetro.tangmimi.R;

public class TrackFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a repeated unbind is detected.
   */
  private TrackFragment target;

  /**
   * These clickable views are kept only so unbind can remove the listeners set here.
   */
  private View viewIvSifting;

  private View viewLlScVideo;

  private View viewLlPzVideo;

  private View viewLlScPhoto;

  private View viewLlPzPhoto;

  @UiThread
  public TrackFragment_ViewBinding(final TrackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in the error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sifting, "method 'onViewClicked'");
    viewIvSifting = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps do
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc_video, "method 'onViewClicked'");
    viewLlScVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pz_video, "method 'onViewClicked'");
    viewLlPzVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc_photo, "method 'onViewClicked'");
    viewLlScPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pz_photo, "method 'onViewClicked'");
    viewLlPzPhoto = view;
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
    TrackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the views be released once the layout is gone.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.img_add = null;
    target.ll_update = null;
    target.ll = null;

    // Removing each listener drops the anonymous listener's hold on the fragment.
    viewIvSifting.setOnClickListener(null);
    viewIvSifting = null;
    viewLlScVideo.setOnClickListener(null);
    viewLlScVideo = null;
    viewLlPzVideo.setOnClickListener(null);
    viewLlPzVideo = null;
    viewLlScPhoto.setOnClickListener(null);
    viewLlScPhoto = null;
    viewLlPzPhoto.setOnClickListener(null);
    viewLlPzPhoto = null;
  }
}
