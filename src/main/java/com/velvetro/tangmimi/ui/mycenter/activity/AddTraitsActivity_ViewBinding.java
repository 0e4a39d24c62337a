/*
 * Connects AddTraitsActivity's views and routes their events to the activity. The content EditText
 * gets a TextWatcher that forwards only afterTextChanged. The location and release views get
 * debouncing click listeners that call onViewClicked. The binding keeps these views and the
 * watcher in its own fields so unbind can remove exactly what it added. unbind nulls the
 * activity's fields and then detaches the watcher and the listeners. Calling it a second time
 * throws IllegalStateException.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class AddTraitsActivity_ViewBinding implements Unbinder {
  private AddTraitsActivity target;

  private View etContentView;

  private TextWatcher etContentTextWatcher;

  private View tvLocationView;

  private View tvReleaseView;

  @UiThread
  public AddTraitsActivity_ViewBinding(AddTraitsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTraitsActivity_ViewBinding(final AddTraitsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so that a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'afterTextChanged'");
    // castView checks that the found view really is an EditText before it is assigned.
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.mTvResidueNum = Utils.findRequiredViewAsType(source, R.id.tv_residue_num, "field 'mTvResidueNum'", TextView.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onViewClicked'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onViewClicked'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTsTv = Utils.findRequiredViewAsType(source, R.id.ts_tv, "field 'mTsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTraitsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvResidueNum = null;
    target.mRvPicture = null;
    target.mTvLocation = null;
    target.mTvRelease = null;
    target.mTsTv = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    // The watcher is kept in a field because removal needs the same instance that was added.
    etContentTextWatcher = null;
    etContentView = null;

    // Clearing the click listeners drops the anonymous listeners, which capture the activity, from
    // the views.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
