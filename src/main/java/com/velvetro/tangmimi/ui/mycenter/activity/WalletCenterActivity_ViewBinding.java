/*
 * Connects WalletCenterActivity's annotated fields to views found under a root view and routes
 * clicks on the submit view to onViewClicked. unbind undoes all of this. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the stored target first, so
 * it can run only once.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class WalletCenterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which also marks the bindings as cleared.
   */
  private WalletCenterActivity target;

  /**
   * Keeps the submit view so unbind can remove its click listener.
   */
  private View view7f09052b;

  @UiThread
  public WalletCenterActivity_ViewBinding(WalletCenterActivity target) {
    // Looks views up under the whole window, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletCenterActivity_ViewBinding(final WalletCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has a
    // different type.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mImageView15 = Utils.findRequiredViewAsType(source, R.id.imageView15, "field 'mImageView15'", ImageView.class);
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mLinearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'mLinearLayout5'", LinearLayout.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mLinearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'mLinearLayout4'", LinearLayout.class);
    target.mTextView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'mTextView29'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'mTextView30'", TextView.class);
    target.mTextView31 = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'mTextView31'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The submit view is looked up once and then serves both as the mSubmit field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view7f09052b = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate withdraw calls from
    // one burst of clicks.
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
    WalletCenterActivity target = this.target;
    // A second unbind call hits this check, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mImageView15 = null;
    target.mEdtAccount = null;
    target.mLinearLayout5 = null;
    target.mEdtName = null;
    target.mLinearLayout4 = null;
    target.mTextView29 = null;
    target.mRecyclerView = null;
    target.mTextView30 = null;
    target.mTextView31 = null;
    target.mTvStatus = null;
    target.mScrollView = null;
    target.mSubmit = null;

    // Detaching the listener stops the view from calling into the activity after unbind.
    view7f09052b.setOnClickListener(null);
    view7f09052b = null;
  }
}
