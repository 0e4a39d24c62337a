/*
 * Fills the view fields of an AppointmentChooseActivity from its layout and sends clicks on the
 * destination row, the end-time row and the hint text to the activity's single onClick. The
 * constructor looks up every view by id under a source view, which by default is the window's
 * decor view. A required view that is missing or of the wrong type makes the lookup throw. Clicks
 * go through debounced listeners. unbind nulls the fields and detaches the listeners, and it may
 * run only once per binding.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.suke.widget.SwitchButton;

public class AppointmentChooseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private AppointmentChooseActivity target;

  /**
   * Kept only so unbind can detach the click listener it set; the same holds for the two view
   * fields below.
   */
  private View clDestinationView;

  private View clEndTimeView;

  private View tvHintView;

  @UiThread
  public AppointmentChooseActivity_ViewBinding(AppointmentChooseActivity target) {
    // Searches the activity's whole window, so it has to run after the content view is set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentChooseActivity_ViewBinding(final AppointmentChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is absent or the
    // view cannot be cast.
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    target.clViP = Utils.findRequiredViewAsType(source, R.id.cl_vip, "field 'clViP'", ConstraintLayout.class);
    // Found and cast in two steps because the same view both fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.cl_destination, "field 'clDestination' and method 'onClick'");
    target.clDestination = Utils.castView(view, R.id.cl_destination, "field 'clDestination'", ConstraintLayout.class);
    clDestinationView = view;
    // Every clickable view forwards to the same onClick, so the activity must tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_end_time, "field 'cl_end_time' and method 'onClick'");
    target.cl_end_time = Utils.castView(view, R.id.cl_end_time, "field 'cl_end_time'", ConstraintLayout.class);
    clEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sw_sp = Utils.findRequiredViewAsType(source, R.id.sw_sp, "field 'sw_sp'", SwitchButton.class);
    target.sw_vip = Utils.findRequiredViewAsType(source, R.id.sw_vip, "field 'sw_vip'", SwitchButton.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.ll_yy = Utils.findRequiredViewAsType(source, R.id.ll_yy, "field 'll_yy'", LinearLayout.class);
    // tv_hint has no activity field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_hint, "method 'onClick'");
    tvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentChooseActivity target = this.target;
    // A second unbind call throws here instead of failing on the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_end_time = null;
    target.tv_destination = null;
    target.clVideo = null;
    target.clViP = null;
    target.clDestination = null;
    target.cl_end_time = null;
    target.sw_sp = null;
    target.sw_vip = null;
    target.ll_sex = null;
    target.ll_yy = null;

    // Removing the listeners drops their hold on the target through the captured reference.
    clDestinationView.setOnClickListener(null);
    clDestinationView = null;
    clEndTimeView.setOnClickListener(null);
    clEndTimeView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;
  }
}
