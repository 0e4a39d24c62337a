/*
 * Connects NewsActivity's eight SwitchButton fields to views by resource id and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup is required and typed, so a missing id or a
 * view of another class fails at bind time with a message naming the field. unbind nulls the
 * stored target before touching the fields, so a second call throws IllegalStateException.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.suke.widget.SwitchButton;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // Each field set here is nulled again in unbind, in the same order; a field added to one list
    // needs adding to the other.
    target.swStealthSettingDisturb = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_disturb, "field 'swStealthSettingDisturb'", SwitchButton.class);
    target.swStealthSettingVoice = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_voice, "field 'swStealthSettingVoice'", SwitchButton.class);
    target.swStealthSettingShock = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_shock, "field 'swStealthSettingShock'", SwitchButton.class);
    target.swStealthSettingNews = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_news, "field 'swStealthSettingNews'", SwitchButton.class);
    target.swStealthSettingInvitation = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_invitation, "field 'swStealthSettingInvitation'", SwitchButton.class);
    target.swStealthSettingDiary = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_diary, "field 'swStealthSettingDiary'", SwitchButton.class);
    target.swStealthSettingActivity = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_activity, "field 'swStealthSettingActivity'", SwitchButton.class);
    target.swStealthSettingShejiaozhanghaoS = Utils.findRequiredViewAsType(source, R.id.sw_stealth_setting_shejiaozhanghao_s, "field 'swStealthSettingShejiaozhanghaoS'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swStealthSettingDisturb = null;
    target.swStealthSettingVoice = null;
    target.swStealthSettingShock = null;
    target.swStealthSettingNews = null;
    target.swStealthSettingInvitation = null;
    target.swStealthSettingDiary = null;
    target.swStealthSettingActivity = null;
    target.swStealthSettingShejiaozhanghaoS = null;
  }
}
