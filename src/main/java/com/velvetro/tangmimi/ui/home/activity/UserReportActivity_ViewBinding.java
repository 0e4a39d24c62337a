/*
 * The constructor binds two fields and one click view from source. unbind nulls the fields and
 * detaches the listener; the submit view is kept in this object's own field because the activity
 * has none for it.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

/**
 * Binds the reason list and the note of UserReportActivity and routes clicks on the submit button
 * to onViewClicked; unbind undoes all of it.
 */
public class UserReportActivity_ViewBinding implements Unbinder {
  private UserReportActivity target;

  /**
   * The submit button, held only so unbind can remove its listener.
   */
  private View tvReportSubmitView;

  @UiThread
  public UserReportActivity_ViewBinding(UserReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReportActivity_ViewBinding(final UserReportActivity target, View source) {
    this.target = target;

    View view;
    target.rvReportReason = Utils.findRequiredViewAsType(source, R.id.rv_report_reason, "field 'rvReportReason'", RecyclerView.class);
    target.etReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'etReportContent'", EditText.class);
    // Looked up without a type: only the click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tv_report_submit, "method 'onViewClicked'");
    tvReportSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes through the final parameter, so the click does not depend on this object's target
        // field.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReportActivity target = this.target;
    // target doubles as the bound flag, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReportReason = null;
    target.etReportContent = null;

    tvReportSubmitView.setOnClickListener(null);
    tvReportSubmitView = null;
  }
}
