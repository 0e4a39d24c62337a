/*
 * Looks up the two radio buttons, the radio group and the next button of the gender screen and
 * assigns them to its fields; unbind sets them back to null. No click listener is attached here
 * because the activity registers its own.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.noober.background.view.BLRadioButton;

public class ChooseSexActivity_ViewBinding implements Unbinder {
  private ChooseSexActivity target;

  @UiThread
  public ChooseSexActivity_ViewBinding(ChooseSexActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSexActivity_ViewBinding(ChooseSexActivity target, View source) {
    this.target = target;

    target.mRadioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'mRadioMan'", BLRadioButton.class);
    target.mRadioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'mRadioWoman'", BLRadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSexActivity target = this.target;
    // Binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioMan = null;
    target.mRadioWoman = null;
    target.mRadioGroup = null;
    target.tv_next = null;
  }
}
