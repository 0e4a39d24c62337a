/*
 * Connects SetPersonalDataFirstActivity's annotated fields to the views in its layout, and sends
 * clicks on six views to its single onViewClicked method. Each lookup requires the view to exist
 * and be of the stated type. Clickable views are also kept in this object so unbind can later
 * remove their listeners and clear every field it set.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.suke.widget.SwitchButton;

public class SetPersonalDataFirstActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private SetPersonalDataFirstActivity target;

  /**
   * Each view7f… field holds one view that was given a click listener, kept only so unbind can
   * detach it.
   */
  private View view7f090685;

  private View view7f09062c;

  private View view7f09035c;

  private View view7f09033e;

  private View view7f090340;

  private View view7f09032d;

  @UiThread
  public SetPersonalDataFirstActivity_ViewBinding(SetPersonalDataFirstActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPersonalDataFirstActivity_ViewBinding(final SetPersonalDataFirstActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    // Views that are both a field and a click target are found once as plain Views and then cast,
    // so the listener and the field share the same instance.
    view = Utils.findRequiredView(source, R.id.tx_basic_birthday, "field 'txBasicBirthday' and method 'onViewClicked'");
    target.txBasicBirthday = Utils.castView(view, R.id.tx_basic_birthday, "field 'txBasicBirthday'", TextView.class);
    view7f090685 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, which keeps quick double taps from opening a picker or sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f09062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sg, "field 'll_sg' and method 'onViewClicked'");
    target.ll_sg = Utils.castView(view, R.id.ll_sg, "field 'll_sg'", LinearLayout.class);
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "field 'll_income' and method 'onViewClicked'");
    target.ll_income = Utils.castView(view, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_agreeSee = Utils.findRequiredViewAsType(source, R.id.ll_agreeSee, "field 'll_agreeSee'", LinearLayout.class);
    target.sw_phone = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'sw_phone'", SwitchButton.class);
    // The job and city rows have no fields; they are looked up only to receive click listeners.
    view = Utils.findRequiredView(source, R.id.ll_job, "method 'onViewClicked'");
    view7f090340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    view7f09032d = view;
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
    SetPersonalDataFirstActivity target = this.target;
    // A second unbind fails loudly instead of running again over views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeight = null;
    target.mTvJob = null;
    target.mTvCity = null;
    target.et_nickname = null;
    target.txBasicBirthday = null;
    target.mTvIncome = null;
    target.tv_next = null;
    target.ll_sg = null;
    target.ll_income = null;
    target.ll_agreeSee = null;
    target.sw_phone = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f09062c.setOnClickListener(null);
    view7f09062c = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
    view7f09032d.setOnClickListener(null);
    view7f09032d = null;
  }
}
