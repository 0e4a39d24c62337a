/*
 * Connects SetActivity's fields and click handling to the views in its layout. The constructor
 * looks up each view under the given root and fails at once if one is missing or has the wrong
 * type. unbind reverses this by nulling the fields and removing the listeners. It must run at most
 * once, because a second call finds target already null and throws.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.suke.widget.SwitchButton;

/**
 * Binds SetActivity's three view fields and routes eleven click ids to onViewClicked. Each clickable
 * view is held so unbind can detach its listener.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private SetActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View viewBtnBack;
  private View viewUpdatePhone;
  private View viewRlMyCenterGuanyu;
  private View viewLlBlackList;
  private View viewTvLogin;
  private View viewRlMyCenterHuancun;
  private View viewRlMyCenterXiaoxitongzhi;
  private View viewRlMyCenterBangzhu;
  private View viewRlMyCenterFenxiang;
  private View viewRlZxdl;
  private View viewRlMyCenterSecurePrivacy;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view is
    // not of the expected class.
    target.sw_news = Utils.findRequiredViewAsType(source, R.id.sw_news, "field 'sw_news'", SwitchButton.class);
    target.sw_phone = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'sw_phone'", SwitchButton.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    // All eleven ids share onViewClicked, which tells them apart with a switch on view.getId().
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still pending,
    // so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone, "method 'onViewClicked'");
    viewUpdatePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_center_guanyu, "method 'onViewClicked'");
    viewRlMyCenterGuanyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_list, "method 'onViewClicked'");
    viewLlBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_center_huancun, "method 'onViewClicked'");
    viewRlMyCenterHuancun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_center_xiaoxitongzhi, "method 'onViewClicked'");
    viewRlMyCenterXiaoxitongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_center_bangzhu, "method 'onViewClicked'");
    viewRlMyCenterBangzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_center_fenxiang, "method 'onViewClicked'");
    viewRlMyCenterFenxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zxdl, "method 'onViewClicked'");
    viewRlZxdl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_center_secure_privacy, "method 'onViewClicked'");
    viewRlMyCenterSecurePrivacy = view;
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
    SetActivity target = this.target;
    // Reading target and then clearing it makes any later unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the injected fields so the activity no longer references its views.
    target.sw_news = null;
    target.sw_phone = null;
    target.mTvCache = null;

    // Each listener holds a reference to target, so it is removed before the view reference is
    // dropped.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewUpdatePhone.setOnClickListener(null);
    viewUpdatePhone = null;
    viewRlMyCenterGuanyu.setOnClickListener(null);
    viewRlMyCenterGuanyu = null;
    viewLlBlackList.setOnClickListener(null);
    viewLlBlackList = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewRlMyCenterHuancun.setOnClickListener(null);
    viewRlMyCenterHuancun = null;
    viewRlMyCenterXiaoxitongzhi.setOnClickListener(null);
    viewRlMyCenterXiaoxitongzhi = null;
    viewRlMyCenterBangzhu.setOnClickListener(null);
    viewRlMyCenterBangzhu = null;
    viewRlMyCenterFenxiang.setOnClickListener(null);
    viewRlMyCenterFenxiang = null;
    viewRlZxdl.setOnClickListener(null);
    viewRlZxdl = null;
    viewRlMyCenterSecurePrivacy.setOnClickListener(null);
    // This is the last of the eleven clickable views; after this every listener and view field is
    // null.
    viewRlMyCenterSecurePrivacy = null;
  }
}
