/*
 * Connects StatisticsRegisterActivity's view fields and handlers to views found under a source
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the source. et_content gets a TextWatcher that forwards only afterTextChanged, tv_next gets a
 * debouncing click listener that calls onViewClicked, and number is only looked up. unbind nulls
 * the target's fields and detaches both listeners, and a second call throws.
 */
package com.velvetro.tangmimi.ui.login.activity;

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
import com.velvetro.tangmimi.widget.RoundTextView;

public class StatisticsRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private StatisticsRegisterActivity target;

  /**
   * Kept so unbind can remove the same watcher instance, since removeTextChangedListener matches
   * by object.
   */
  private View etContentView;
  private TextWatcher etContentTextWatcher;
  private View tvNextView;

  @UiThread
  public StatisticsRegisterActivity_ViewBinding(StatisticsRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsRegisterActivity_ViewBinding(final StatisticsRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, with the text naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'afterTextChanged'");
    target.et_content = Utils.castView(view, R.id.et_content, "field 'et_content'", EditText.class);
    etContentView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are empty, so the activity sees
    // each edit once, after it is applied.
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
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", RoundTextView.class);
    tvNextView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one is handled,
    // so a double tap is less likely to start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsRegisterActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_next = null;
    target.number = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
