/*
 * Connects each view field of InviteDetailActivity to its view in the layout by resource id, and
 * releases those references again. The constructor looks up each view and checks its type. unbind
 * clears every field and the stored target, so the binding can be released only once.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.RoundImageView;
import com.stx.xhb.xbanner.XBanner;

public class InviteDetailActivity_ViewBinding implements Unbinder {
  private InviteDetailActivity target;

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
    // With no source view given, the lookup starts at the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so layout and fields must stay in step.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ll_sex_age = Utils.findRequiredViewAsType(source, R.id.ll_sex_age, "field 'll_sex_age'", LinearLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.duixiang = Utils.findRequiredViewAsType(source, R.id.duixiang, "field 'duixiang'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    // The field name and the resource id differ here: timeLong is bound to time_length.
    target.timeLong = Utils.findRequiredViewAsType(source, R.id.time_length, "field 'timeLong'", TextView.class);
    target.shuoming = Utils.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img_video_icon = Utils.findRequiredViewAsType(source, R.id.img_video_icon, "field 'img_video_icon'", ImageView.class);
    target.img_sex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'img_sex'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
    target.gxq = Utils.findRequiredViewAsType(source, R.id.gxq, "field 'gxq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above.
    this.target = null;

    target.header = null;
    target.iv_vip = null;
    target.time = null;
    target.nickname = null;
    target.ll_sex_age = null;
    target.tv_age = null;
    target.juli = null;
    target.city = null;
    target.duixiang = null;
    target.start_time = null;
    target.timeLong = null;
    target.shuoming = null;
    target.title = null;
    target.img_video_icon = null;
    target.img_sex = null;
    target.mBanner = null;
    target.gxq = null;
  }
}
