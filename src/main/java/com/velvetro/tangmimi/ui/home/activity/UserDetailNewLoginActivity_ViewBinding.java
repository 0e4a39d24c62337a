/*
 * The two-argument constructor fills the activity's view fields from source and sets a click
 * listener on five views. All five call the same target.onClick, so that method must tell them
 * apart by the clicked view. The five listener views are also kept in this object's own fields,
 * because unbind needs them after it has nulled the activity's fields, and two of them have no
 * activity field at all. Binding must come after the layout is in place, since every lookup is
 * required.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.NewSlidingTabLayout;
import com.velvetro.tangmimi.widget.UpRollView;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binds UserDetailNewLoginActivity's header, banner, tags and tab views, and routes clicks on
 * follow, traits, photo, more tags and next to onClick; unbind undoes both.
 */
public class UserDetailNewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. The click listeners reach the activity through the final constructor
   * parameter, not through this field.
   */
  private UserDetailNewLoginActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; by then the activity's own
   * fields are already null.
   */
  private View imgGzView;

  private View traitsImgView;

  private View imgImgView;

  private View moreTagView;

  private View tvNextView;

  @UiThread
  public UserDetailNewLoginActivity_ViewBinding(UserDetailNewLoginActivity target) {
    // With only the activity given, views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the ids below, such as a decor view or a layout root.
   */
  @UiThread
  public UserDetailNewLoginActivity_ViewBinding(final UserDetailNewLoginActivity target, View source) {
    // Stored before any lookup. If a lookup throws, the constructor fails and no binding object is
    // returned.
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ActionBarCommon.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", NewSlidingTabLayout.class);
    target.mCoolapsingToolbar = Utils.findRequiredViewAsType(source, R.id.mCoolapsingToolbar, "field 'mCoolapsingToolbar'", CollapsingToolbarLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    // The declared class must match the layout's view or be a superclass of it. liner1 is taken as
    // a plain View, so any view type at that id passes.
    target.liner1 = Utils.findRequiredViewAsType(source, R.id.liner1, "field 'liner1'", View.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Clickable views are first found as a plain View and then cast for the field, because the
    // listener and the stored field use the uncast view. The quoted text names both the field and
    // the method in a lookup error.
    view = Utils.findRequiredView(source, R.id.img_gz, "field 'img_gz' and method 'onClick'");
    target.img_gz = Utils.castView(view, R.id.img_gz, "field 'img_gz'", ImageView.class);
    // Kept for unbind, since target.img_gz is nulled before the listeners are removed.
    imgGzView = view;
    // A debouncing listener ignores further clicks until the reset posted after the first has run,
    // so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all five views; the activity branches on the id of p0.
        target.onClick(p0);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.traits_img, "field 'traits_img' and method 'onClick'");
    target.traits_img = Utils.castView(view, R.id.traits_img, "field 'traits_img'", RoundedImageView.class);
    traitsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.traits_img_jt = Utils.findRequiredViewAsType(source, R.id.traits_img_jt, "field 'traits_img_jt'", ImageView.class);
    target.cl_happy = Utils.findRequiredViewAsType(source, R.id.cl_happy, "field 'cl_happy'", ConstraintLayout.class);
    // The banner, counter and tag list below get no listener here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.bf = Utils.findRequiredViewAsType(source, R.id.bf, "field 'bf'", ImageView.class);
    target.bar_bg = Utils.findRequiredViewAsType(source, R.id.bar_bg, "field 'bar_bg'", View.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // moreTag is both a field and a click target, bound the same way as img_gz.
    view = Utils.findRequiredView(source, R.id.moreTag, "field 'moreTag' and method 'onClick'");
    target.moreTag = Utils.castView(view, R.id.moreTag, "field 'moreTag'", TextView.class);
    moreTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The car, VIP and roll views below are plain lookups with no listener.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_linear = Utils.findRequiredViewAsType(source, R.id.ll_linear, "field 'll_linear'", LinearLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.upRollView = Utils.findRequiredViewAsType(source, R.id.upRollView, "field 'upRollView'", UpRollView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.alikeText = Utils.findRequiredViewAsType(source, R.id.alikeText, "field 'alikeText'", TextView.class);
    target.alikeNumber = Utils.findRequiredViewAsType(source, R.id.alikeNumber, "field 'alikeNumber'", TextView.class);
    // img_img and tv_next have no field in the activity. Only their listener is set, and only this
    // object keeps the view.
    view = Utils.findRequiredView(source, R.id.img_img, "method 'onClick'");
    imgImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every activity field first, then removes the five listeners, reading the views from this
   * object's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailNewLoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that still reads these fields gets null.
    target.mTitleBar = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mCoolapsingToolbar = null;
    target.app_bar_layout = null;
    target.liner1 = null;
    target.content = null;
    target.img_gz = null;
    target.mTvNickname = null;
    target.traits_img = null;
    target.traits_img_jt = null;
    target.cl_happy = null;
    target.mBanner = null;
    target.tv_number = null;
    target.bf = null;
    target.bar_bg = null;
    target.mTagFlowLayout = null;
    target.moreTag = null;
    target.ll1 = null;
    target.ll_car = null;
    target.ll_linear = null;
    target.iv_vip = null;
    target.upRollView = null;
    target.tv_car = null;
    target.alikeText = null;
    target.alikeNumber = null;

    // Listeners are removed so these views stop holding the activity.
    imgGzView.setOnClickListener(null);
    // The stored references are dropped too, so this object holds no views after unbind.
    imgGzView = null;
    traitsImgView.setOnClickListener(null);
    traitsImgView = null;
    imgImgView.setOnClickListener(null);
    imgImgView = null;
    moreTagView.setOnClickListener(null);
    moreTagView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
