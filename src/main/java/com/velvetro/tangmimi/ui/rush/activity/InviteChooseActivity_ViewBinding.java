/*
 * Binds InviteChooseActivity's views and click handlers. The constructor looks up each id under
 * the source view, assigns the activity's fields, and routes taps on cl_destination and tv_hint to
 * its onClick through DebouncingOnClickListener. unbind reverses this by nulling those fields and
 * detaching both listeners, and it can succeed only once per binding.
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

public class InviteChooseActivity_ViewBinding implements Unbinder {
  private InviteChooseActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's clDestination
   * field has been nulled.
   */
  private View clDestinationView;

  private View tvHintView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public InviteChooseActivity_ViewBinding(InviteChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteChooseActivity_ViewBinding(final InviteChooseActivity target, View source) {
    this.target = target;

    View view;
    target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    target.clViP = Utils.findRequiredViewAsType(source, R.id.cl_vip, "field 'clViP'", ConstraintLayout.class);
    // Looked up once as a plain View because it serves both as the clDestination field and as a
    // click target; the description string names both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.cl_destination, "field 'clDestination' and method 'onClick'");
    target.clDestination = Utils.castView(view, R.id.cl_destination, "field 'clDestination'", ConstraintLayout.class);
    clDestinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sw_sp = Utils.findRequiredViewAsType(source, R.id.sw_sp, "field 'sw_sp'", SwitchButton.class);
    target.sw_vip = Utils.findRequiredViewAsType(source, R.id.sw_vip, "field 'sw_vip'", SwitchButton.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.ll_yy = Utils.findRequiredViewAsType(source, R.id.ll_yy, "field 'll_yy'", LinearLayout.class);
    // tv_hint has no field on the activity, only a click route, so just the View is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_hint, "method 'onClick'");
    tvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteChooseActivity target = this.target;
    // A second call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_destination = null;
    target.clVideo = null;
    target.clViP = null;
    target.clDestination = null;
    target.sw_sp = null;
    target.sw_vip = null;
    target.ll_sex = null;
    target.ll_yy = null;

    clDestinationView.setOnClickListener(null);
    clDestinationView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;
  }
}
