/*
 * Binds the three city lists and the confirm button of CityEditSelectActivity to its fields, and
 * routes taps on the confirm button to onViewClicked. The one-argument constructor searches from
 * the window's decor view, and lookups throw if an id is missing or has the wrong type. unbind
 * nulls the fields and detaches the click listener, and a second call throws.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class CityEditSelectActivity_ViewBinding implements Unbinder {
  private CityEditSelectActivity target;

  /**
   * Keeps the confirm button so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view7f090640;

  @UiThread
  public CityEditSelectActivity_ViewBinding(CityEditSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityEditSelectActivity_ViewBinding(final CityEditSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rlMulti = Utils.findRequiredViewAsType(source, R.id.rl_multi, "field 'rlMulti'", RecyclerView.class);
    target.rlMulti2 = Utils.findRequiredViewAsType(source, R.id.rl_multi2, "field 'rlMulti2'", RecyclerView.class);
    target.rvXiamian = Utils.findRequiredViewAsType(source, R.id.rv_xiamian, "field 'rvXiamian'", RecyclerView.class);
    // The confirm button is looked up once and then cast, because the same view is both a field
    // and the click source.
    view = Utils.findRequiredView(source, R.id.tv_queren, "field 'tvQueren' and method 'onViewClicked'");
    target.tvQueren = Utils.castView(view, R.id.tv_queren, "field 'tvQueren'", TextView.class);
    view7f090640 = view;
    // The debouncing listener lets a quick burst of taps call onViewClicked once, so a result is
    // not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityEditSelectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMulti = null;
    target.rlMulti2 = null;
    target.rvXiamian = null;
    target.tvQueren = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // handler.
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
  }
}
