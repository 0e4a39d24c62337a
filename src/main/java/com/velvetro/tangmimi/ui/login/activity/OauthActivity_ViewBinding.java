/*
 * Connects OauthActivity's views, looked up by id in the decor view or a given root, to its
 * fields. Click listeners on the login, agreement and privacy views all route to onViewClicked.
 * Each clickable view is kept so that unbind can remove its listener, and unbind can run only
 * once.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class OauthActivity_ViewBinding implements Unbinder {
  private OauthActivity target;

  private View tvLoginView;

  private View tvUserAgreementView;

  private View tvPrivacyPolicyView;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  @UiThread
  public OauthActivity_ViewBinding(OauthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OauthActivity_ViewBinding(final OauthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or of the wrong type, and the description
    // string names the field or method in that error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    // Keeping the view lets unbind detach its listener later.
    tvLoginView = view;
    // The debouncing listener forwards clicks to onViewClicked, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The agreement and privacy views have no field on the activity and are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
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
    OauthActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.tv_login = null;
    target.linearLayout = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
