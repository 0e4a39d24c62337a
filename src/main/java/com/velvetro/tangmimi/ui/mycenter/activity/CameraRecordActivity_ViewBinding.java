/*
 * Binds the camera record activity's views to its fields and wires five clickable views to the one
 * click handler. The one-argument constructor looks views up in the window's decor view, and the
 * two-argument one in any given source view. Each clickable view is kept in its own field, because
 * unbind needs it later to detach its listener. After unbind, the activity's view fields are all
 * null, so they cannot be used afterwards.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.GLCameraView;
import com.velvetro.tangmimi.widget.RecordProgressView;

/**
 * Binds CameraRecordActivity's camera preview and record controls, and routes clicks on delete,
 * flash, ok, record and switch to onViewClicked; unbind undoes both.
 */
public class CameraRecordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a second unbind is detected.
   */
  private CameraRecordActivity target;

  /**
   * These five views are held only so unbind can remove their click listeners.
   */
  private View ivDeleteView;

  private View ivFlashView;

  private View ivOkView;

  private View ivRecordView;

  private View ivSwitchView;

  @UiThread
  public CameraRecordActivity_ViewBinding(CameraRecordActivity target) {
    // The decor view covers the whole window, so the lookups only succeed once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraRecordActivity_ViewBinding(final CameraRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // names the field in that error.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.glcamera, "field 'mCameraView'", GLCameraView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // One lookup serves both the field and the click listener, and its message names both, so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    ivRecordView = view;
    // The debouncing listener lets a rapid double tap run onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method with itself, so the activity must tell the
        // buttons apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordProgress = Utils.findRequiredViewAsType(source, R.id.recordProgress, "field 'recordProgress'", RecordProgressView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onViewClicked'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    ivOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBeauty = Utils.findRequiredViewAsType(source, R.id.iv_beauty, "field 'ivBeauty'", ImageView.class);
    // Flash is bound for its click alone, with no activity field, so its message names only the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_flash, "method 'onViewClicked'");
    ivFlashView = view;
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
    CameraRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails at the null check above.
    this.target = null;

    target.mCameraView = null;
    target.mTvTime = null;
    target.mIvRecord = null;
    target.mIvSwitch = null;
    target.recordProgress = null;
    target.mFrameLayout = null;
    target.ivDelete = null;
    target.ivPreview = null;
    target.ivOk = null;
    target.ivBeauty = null;

    // Listeners are removed so these views stop holding the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivFlashView.setOnClickListener(null);
    ivFlashView = null;
    ivOkView.setOnClickListener(null);
    ivOkView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
