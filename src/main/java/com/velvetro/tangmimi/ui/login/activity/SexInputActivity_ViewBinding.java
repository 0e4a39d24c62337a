/*
 * Fills SexInputActivity's title and tag layout fields from its window, requiring both views to
 * exist with the stated types.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;

public class SexInputActivity_ViewBinding implements Unbinder {
  private SexInputActivity target;

  @UiThread
  public SexInputActivity_ViewBinding(SexInputActivity target) {
    // The decor view makes the whole window the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexInputActivity_ViewBinding(SexInputActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mFlSearchRecords = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'mFlSearchRecords'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexInputActivity target = this.target;
    // Throws if unbind is called again; otherwise it clears the target and both fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mFlSearchRecords = null;
  }
}
