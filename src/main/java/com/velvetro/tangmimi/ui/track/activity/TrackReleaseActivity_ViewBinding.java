/*
 * Binds the activity's views to its fields by id and wires the listeners its annotations name. The
 * content field gets a text watcher that forwards only after-change events to afterTextChanged.
 * The release button and the address box get debounced click listeners that call onViewClicked.
 * unbind nulls every field and removes each listener, and a second unbind throws.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.REditText;
import com.suke.widget.SwitchButton;

public class TrackReleaseActivity_ViewBinding implements Unbinder {
  private TrackReleaseActivity target;

  /**
   * The views that carry listeners are kept so unbind can detach them.
   */
  private View etContentView;
  private TextWatcher etContentTextWatcher;
  private View tvReleaseView;
  private View clAddressView;

  @UiThread
  public TrackReleaseActivity_ViewBinding(TrackReleaseActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackReleaseActivity_ViewBinding(final TrackReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view fails here with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'afterTextChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    // Only the after-change callback forwards; the other two are empty.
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
    target.mTvResidueNum = Utils.findRequiredViewAsType(source, R.id.tv_residue_num, "field 'mTvResidueNum'", TextView.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mSwConceal = Utils.findRequiredViewAsType(source, R.id.sw_conceal, "field 'mSwConceal'", SwitchButton.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onViewClicked'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    tvReleaseView = view;
    // The debouncing listener drops a click that follows another one too closely, so one tap
    // cannot start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_address, "field 'clAddress' and method 'onViewClicked'");
    target.clAddress = Utils.castView(view, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
    clAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clSex = Utils.findRequiredViewAsType(source, R.id.cl_sex, "field 'clSex'", ConstraintLayout.class);
    target.rEditText = Utils.findRequiredViewAsType(source, R.id.rEditText, "field 'rEditText'", REditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackReleaseActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvResidueNum = null;
    target.mRvPicture = null;
    target.mSwConceal = null;
    target.mTvLocation = null;
    target.mTvRelease = null;
    target.clAddress = null;
    target.clSex = null;
    target.rEditText = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    clAddressView.setOnClickListener(null);
    clAddressView = null;
  }
}
