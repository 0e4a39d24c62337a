/*
 * Binds UserDetailNewActivity's fields to its layout views and routes clicks on seven of those
 * views to the activity's single onClick(View). The constructor looks up each view under a source
 * view, writes it into an activity field where one exists, and for each clickable view installs a
 * debouncing listener and keeps the view in a private field of this binding. unbind clears the
 * activity fields, then detaches each stored listener. Three clickable views (img_bt_3, ll_chat,
 * img_img) have no activity field and are reachable only through this binding's private fields.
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
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.NewSlidingTabLayout;
import com.velvetro.tangmimi.widget.UpRollView;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import per.goweii.actionbarex.common.ActionBarCommon;

public class UserDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind to mark the binding as cleared.
   */
  private UserDetailNewActivity target;

  /**
   * Each of the seven private view fields keeps one clickable view so that unbind can remove its
   * listener; all seven are set by the constructor, which throws if any of those views is missing.
   */
  private View view6bd;

  private View view960;

  private View viewb08;

  private View viewa4b;

  private View viewaa6;

  private View view363;

  private View viewcbd;

  @UiThread
  public UserDetailNewActivity_ViewBinding(UserDetailNewActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailNewActivity_ViewBinding(final UserDetailNewActivity target, View source) {
    this.target = target;

    // Reused local holding the most recent clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // bar_bg is fetched as a plain View with no type check, unlike the typed lookups that follow.
    target.bar_bg = Utils.findRequiredView(source, R.id.bar_bg, "field 'bar_bg'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", ActionBarCommon.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.mCoolapsingToolbar = Utils.findRequiredViewAsType(source, R.id.mCoolapsingToolbar, "field 'mCoolapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_linear = Utils.findRequiredViewAsType(source, R.id.ll_linear, "field 'll_linear'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", NewSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
    target.bf = Utils.findRequiredViewAsType(source, R.id.bf, "field 'bf'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.alikeNumber = Utils.findRequiredViewAsType(source, R.id.alikeNumber, "field 'alikeNumber'", TextView.class);
    target.alikeText = Utils.findRequiredViewAsType(source, R.id.alikeText, "field 'alikeText'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.cl_happy = Utils.findRequiredViewAsType(source, R.id.cl_happy, "field 'cl_happy'", ConstraintLayout.class);
    // Clickable views with a field take two steps: findRequiredView throws if the id is absent,
    // then castView throws if the type is wrong; the description names both the field and the
    // method so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.traits_img, "field 'traits_img' and method 'onClick'");
    target.traits_img = Utils.castView(view, R.id.traits_img, "field 'traits_img'", RoundedImageView.class);
    view6bd = view;
    // DebouncingOnClickListener invokes doClick instead of onClick, so a burst of rapid taps
    // yields one call; the clicked view is passed on, so the activity's onClick must tell sources
    // apart, for example by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.traits_img_jt = Utils.findRequiredViewAsType(source, R.id.traits_img_jt, "field 'traits_img_jt'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_gz, "field 'img_gz' and method 'onClick'");
    // Same lookup, cast and listener sequence as traits_img above, here for img_gz.
    target.img_gz = Utils.castView(view, R.id.img_gz, "field 'img_gz'", ImageView.class);
    view960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreTag, "field 'moreTag' and method 'onClick'");
    target.moreTag = Utils.castView(view, R.id.moreTag, "field 'moreTag'", TextView.class);
    viewb08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain typed lookup: this flow layout gets no click listener from this binding.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onClick'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    viewa4b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.upRollView = Utils.findRequiredViewAsType(source, R.id.upRollView, "field 'upRollView'", UpRollView.class);
    target.tv_bt_1 = Utils.findRequiredViewAsType(source, R.id.tv_bt_1, "field 'tv_bt_1'", TextView.class);
    target.img_bt_1 = Utils.findRequiredViewAsType(source, R.id.img_bt_1, "field 'img_bt_1'", ImageView.class);
    // Another untyped lookup; liner1 is held only as a View.
    target.liner1 = Utils.findRequiredView(source, R.id.liner1, "field 'liner1'");
    // This view gets a listener but no activity field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.img_bt_3, "method 'onClick'");
    viewaa6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    view363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener wired; every view stored in a private field here needs a matching removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_img, "method 'onClick'");
    viewcbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailNewActivity target = this.target;
    // Same single-use guard as the constructor's counterpart: a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the activity fields; the three views bound for clicks alone have no field to
    // clear.
    target.bar_bg = null;
    target.mTitleBar = null;
    target.app_bar_layout = null;
    target.mCoolapsingToolbar = null;
    target.toolbar = null;
    target.ll_linear = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBanner = null;
    target.bf = null;
    target.tv_number = null;
    target.alikeNumber = null;
    target.alikeText = null;
    target.iv_vip = null;
    target.tv_car = null;
    target.ll_car = null;
    target.ll1 = null;
    target.cl_happy = null;
    target.traits_img = null;
    target.traits_img_jt = null;
    target.mTvNickname = null;
    target.content = null;
    target.img_gz = null;
    target.moreTag = null;
    target.mTagFlowLayout = null;
    target.ll_phone = null;
    target.upRollView = null;
    target.tv_bt_1 = null;
    target.img_bt_1 = null;
    target.liner1 = null;

    // Each listener holds the captured activity, so detaching it and then dropping the stored view
    // releases that reference; the calls assume the constructor finished and set all seven fields.
    view6bd.setOnClickListener(null);
    view6bd = null;
    view960.setOnClickListener(null);
    view960 = null;
    viewb08.setOnClickListener(null);
    viewb08 = null;
    viewa4b.setOnClickListener(null);
    viewa4b = null;
    viewaa6.setOnClickListener(null);
    viewaa6 = null;
    view363.setOnClickListener(null);
    view363 = null;
    viewcbd.setOnClickListener(null);
    viewcbd = null;
  }
}
