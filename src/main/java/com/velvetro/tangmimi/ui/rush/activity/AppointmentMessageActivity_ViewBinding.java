/*
 * Wires AppointmentMessageActivity's edit box, counter, submit button and eight preset views to
 * its fields and handlers. The edit box gets a text watcher that forwards only after-change events
 * to afterTextChanged. Submit clicks go through a debounced listener to onViewClicked. The presets
 * are gathered into one list in id order tv1 to tv8. unbind nulls the fields and removes the
 * watcher and the listener, and it may run only once.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class AppointmentMessageActivity_ViewBinding implements Unbinder {
  private AppointmentMessageActivity target;

  private View etContentView;

  /**
   * Kept so unbind can remove this exact watcher instance from the edit box.
   */
  private TextWatcher etContentTextWatcher;

  private View submitView;

  @UiThread
  public AppointmentMessageActivity_ViewBinding(AppointmentMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentMessageActivity_ViewBinding(final AppointmentMessageActivity target, View source
      ) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'afterTextChanged'");
    target.et_content = Utils.castView(view, R.id.et_content, "field 'et_content'", EditText.class);
    etContentView = view;
    // Only afterTextChanged forwards; the other two callbacks are left empty to match the
    // activity's after-change binding.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    // number is filled only after the watcher is attached, but nothing changes the text during
    // construction, so the counter is set before any callback can reach it.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is required and throws when a view is missing, so the filtered list holds all
    // eight presets in tv1 to tv8 order.
    target.listTv = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv1, "field 'listTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv2, "field 'listTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv3, "field 'listTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv4, "field 'listTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv5, "field 'listTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv6, "field 'listTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv7, "field 'listTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv8, "field 'listTv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentMessageActivity target = this.target;
    // A second unbind call throws here instead of failing on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.number = null;
    target.listTv = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    // Cleared only after the watcher is removed from the view, which needs the original instance.
    etContentTextWatcher = null;
    etContentView = null;
    // Only the submit listener is detached here; the preset listeners that the activity set itself
    // stay on their views.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
