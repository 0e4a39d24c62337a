/*
 * Butter Knife binding that fills the toolbar button and layout, the two EditTexts and their
 * containers of MedalRealNameActivity from a root view, and sets all of them to null in unbind.
 * onCreateViewAfter sets a listener on btnToolbarRight and postIdentityauth reads both EditTexts,
 * so this binding must be created before either runs.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class MedalRealNameActivity_ViewBinding implements Unbinder {
  private MedalRealNameActivity target;

  @UiThread
  public MedalRealNameActivity_ViewBinding(MedalRealNameActivity target) {
    // The single-argument form roots the lookup at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalRealNameActivity_ViewBinding(MedalRealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the string names
    // the field in that error.
    target.btnToolbarRight = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_right, "field 'btnToolbarRight'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.edMedalRealNameName = Utils.findRequiredViewAsType(source, R.id.ed_medal_real_name_name, "field 'edMedalRealNameName'", EditText.class);
    target.rlMedalRealNameName = Utils.findRequiredViewAsType(source, R.id.rl_medal_real_name_name, "field 'rlMedalRealNameName'", RelativeLayout.class);
    target.edMedalRealNameId = Utils.findRequiredViewAsType(source, R.id.ed_medal_real_name_id, "field 'edMedalRealNameId'", EditText.class);
    target.rlMedalRealNameId = Utils.findRequiredViewAsType(source, R.id.rl_medal_real_name_id, "field 'rlMedalRealNameId'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalRealNameActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs the fields are null, and postIdentityauth, which reads both EditTexts, would
    // throw if it were triggered later.
    target.btnToolbarRight = null;
    target.llToolbar = null;
    target.edMedalRealNameName = null;
    target.rlMedalRealNameName = null;
    target.edMedalRealNameId = null;
    target.rlMedalRealNameId = null;
  }
}
