/*
 * Connects InviteReleaseActivity's annotated fields and handlers to its layout. The constructor
 * finds each required view by id and assigns it to the matching field. It also attaches a
 * TextWatcher that forwards after-change events from the content box to afterTextChanged, and
 * debounced click listeners that send four views to onViewClicked. Each view that received a
 * listener is kept in a field so that unbind can detach the listeners and null the activity's
 * fields. unbind can run only once.
 */
package com.velvetro.tangmimi.ui.rush.activity;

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

public class InviteReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state marker: unbind sets it to null, and a second unbind call then
   * throws.
   */
  private InviteReleaseActivity target;

  /**
   * The content view and its watcher are both kept so that unbind can remove exactly this watcher.
   */
  private View etContentView;

  private TextWatcher etContentTextWatcher;

  /**
   * These hold the four clickable views so that unbind can clear their listeners.
   */
  private View view7f090270;

  private View view7f0901a5;

  private View view7f090196;

  private View view7f090152;

  @UiThread
  public InviteReleaseActivity_ViewBinding(InviteReleaseActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteReleaseActivity_ViewBinding(final InviteReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws here, with the quoted field description in
    // the message.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    // et_content is looked up once and serves both the mEtContent field and the text listener.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'afterTextChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    // Only the after-change callback is forwarded; the other two callbacks are empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    target.mTvResidueNum = Utils.findRequiredViewAsType(source, R.id.tv_residue_num, "field 'mTvResidueNum'", TextView.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    target.mTvInitialTime = Utils.findRequiredViewAsType(source, R.id.tv_initial_time, "field 'mTvInitialTime'", TextView.class);
    target.mTvTimeLong = Utils.findRequiredViewAsType(source, R.id.tv_time_long, "field 'mTvTimeLong'", TextView.class);
    target.mTvTravelMethod = Utils.findRequiredViewAsType(source, R.id.tv_travel_method, "field 'mTvTravelMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_travel_method, "method 'onViewClicked'");
    view7f090270 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_initial_time, "method 'onViewClicked'");
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_time_long, "method 'onViewClicked'");
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView41, "method 'onViewClicked'");
    view7f090152 = view;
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
    InviteReleaseActivity target = this.target;
    // Clearing target first means a repeated call fails at once, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvResidueNum = null;
    target.mRvPicture = null;
    target.mTvInitialTime = null;
    target.mTvTimeLong = null;
    target.mTvTravelMethod = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;

    // Clearing the click listeners stops them from calling back into an activity whose fields are
    // now null.
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
