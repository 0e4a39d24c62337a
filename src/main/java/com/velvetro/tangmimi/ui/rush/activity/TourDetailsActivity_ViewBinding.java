/*
 * Binds each view field of TourDetailsActivity to its view id and later clears those fields. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up every id in the given root with findRequiredViewAsType, which throws if a
 * view is missing or of another type. unbind() may run once: it drops the target reference first
 * and then nulls every bound field, so a second call throws IllegalStateException.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.RoundImageView;

public class TourDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind() sets it to null, and that null marks the
   * binding as already cleared.
   */
  private TourDetailsActivity target;

  @UiThread
  public TourDetailsActivity_ViewBinding(TourDetailsActivity target) {
    // The activity's content view must already be set, because every lookup searches the decor
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourDetailsActivity_ViewBinding(TourDetailsActivity target, View source) {
    this.target = target;

    // The label string names the field in the error raised when the id is absent or holds another
    // view type, for example a missing R.id.header reports field 'header'.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.start_address = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'start_address'", TextView.class);
    target.start_address_en = Utils.findRequiredViewAsType(source, R.id.start_address_en, "field 'start_address_en'", TextView.class);
    target.end_address = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'end_address'", TextView.class);
    target.end_address_en = Utils.findRequiredViewAsType(source, R.id.end_address_en, "field 'end_address_en'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.xclx = Utils.findRequiredViewAsType(source, R.id.xclx, "field 'xclx'", TextView.class);
    target.textView39 = Utils.findRequiredViewAsType(source, R.id.textView39, "field 'textView39'", TextView.class);
    target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", ImageView.class);
    target.appointment_type_img = Utils.findRequiredViewAsType(source, R.id.appointment_type_img, "field 'appointment_type_img'", ImageView.class);
    target.cksjh = Utils.findRequiredViewAsType(source, R.id.cksjh, "field 'cksjh'", TextView.class);
    target.htll = Utils.findRequiredViewAsType(source, R.id.htll, "field 'htll'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourDetailsActivity target = this.target;
    // The target is read before it is cleared, so the null check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity must not touch these fields after
    // unbinding.
    target.header = null;
    target.nickname = null;
    target.tv_age = null;
    target.start_address = null;
    target.start_address_en = null;
    target.end_address = null;
    target.end_address_en = null;
    target.end_time = null;
    target.xclx = null;
    target.textView39 = null;
    target.shuoming = null;
    target.job = null;
    target.rl_bg = null;
    target.appointment_type_img = null;
    target.cksjh = null;
    target.htll = null;
    target.recyclerView = null;
  }
}
