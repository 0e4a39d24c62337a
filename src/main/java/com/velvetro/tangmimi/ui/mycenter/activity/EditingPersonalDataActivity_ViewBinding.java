/*
 * Connects EditingPersonalDataActivity's view fields to the views in its layout and routes clicks
 * on the head image and on textView23 to its onViewClicked method. The constructor looks up each
 * view by id under a root view, stores it in the matching field, and keeps the two clickable
 * views. unbind then detaches their listeners and nulls every field, and it can run only once per
 * binding.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the owner can release all view references when it no longer needs them.
 */
public class EditingPersonalDataActivity_ViewBinding implements Unbinder {
  private EditingPersonalDataActivity target;

  /**
   * Kept only so unbind can remove the listener set on the head image.
   */
  private View imgMyCenterHeadClick;

  /**
   * textView23 has no field on the activity; this reference exists only so unbind can detach its
   * listener.
   */
  private View textView23Click;

  @UiThread
  public EditingPersonalDataActivity_ViewBinding(EditingPersonalDataActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditingPersonalDataActivity_ViewBinding(final EditingPersonalDataActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has another type, so the layout and these fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.tvDataName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'tvDataName'", TextView.class);
    target.edDataName = Utils.findRequiredViewAsType(source, R.id.ed_data_name, "field 'edDataName'", EditText.class);
    target.tvDataAddress = Utils.findRequiredViewAsType(source, R.id.tv_data_address, "field 'tvDataAddress'", TextView.class);
    target.rlDataAddress = Utils.findRequiredViewAsType(source, R.id.rl_data_address, "field 'rlDataAddress'", RelativeLayout.class);
    target.tvDataShengri = Utils.findRequiredViewAsType(source, R.id.tv_data_shengri, "field 'tvDataShengri'", TextView.class);
    target.rlDataShengri = Utils.findRequiredViewAsType(source, R.id.rl_data_shengri, "field 'rlDataShengri'", RelativeLayout.class);
    target.tvDataShengao = Utils.findRequiredViewAsType(source, R.id.tv_data_shengao, "field 'tvDataShengao'", TextView.class);
    target.rlDataShengao = Utils.findRequiredViewAsType(source, R.id.rl_data_shengao, "field 'rlDataShengao'", RelativeLayout.class);
    target.tvDataTizhong = Utils.findRequiredViewAsType(source, R.id.tv_data_tizhong, "field 'tvDataTizhong'", TextView.class);
    target.rlDataTizhong = Utils.findRequiredViewAsType(source, R.id.rl_data_tizhong, "field 'rlDataTizhong'", RelativeLayout.class);
    target.tvDataZhiyie = Utils.findRequiredViewAsType(source, R.id.tv_data_zhiyie, "field 'tvDataZhiyie'", TextView.class);
    target.rlDataZhiye = Utils.findRequiredViewAsType(source, R.id.rl_data_zhiye, "field 'rlDataZhiye'", RelativeLayout.class);
    target.tv_data_income = Utils.findRequiredViewAsType(source, R.id.tv_data_income, "field 'tv_data_income'", TextView.class);
    target.tv_data_feeling = Utils.findRequiredViewAsType(source, R.id.tv_data_feeling, "field 'tv_data_feeling'", TextView.class);
    target.tv_data_smoking = Utils.findRequiredViewAsType(source, R.id.tv_data_smoking, "field 'tv_data_smoking'", TextView.class);
    target.tv_data_drink = Utils.findRequiredViewAsType(source, R.id.tv_data_drink, "field 'tv_data_drink'", TextView.class);
    target.tv_data_drive = Utils.findRequiredViewAsType(source, R.id.tv_data_drive, "field 'tv_data_drive'", TextView.class);
    target.tv_data_requirement = Utils.findRequiredViewAsType(source, R.id.tv_data_requirement, "field 'tv_data_requirement'", TextView.class);
    target.tv_data_sexView = Utils.findRequiredViewAsType(source, R.id.tv_data_sexView, "field 'tv_data_sexView'", TextView.class);
    target.tv_jbzl = Utils.findRequiredViewAsType(source, R.id.tv_jbzl, "field 'tv_jbzl'", TextView.class);
    target.tv_grxx = Utils.findRequiredViewAsType(source, R.id.tv_grxx, "field 'tv_grxx'", TextView.class);
    target.tv_lxg = Utils.findRequiredViewAsType(source, R.id.tv_lxg, "field 'tv_lxg'", TextView.class);
    // The head image is both stored and made clickable, so it is first fetched as a plain view and
    // then cast.
    view = Utils.findRequiredView(source, R.id.img_my_center_head, "field 'img_my_center_head' and method 'onViewClicked'");
    target.img_my_center_head = Utils.castView(view, R.id.img_my_center_head, "field 'img_my_center_head'", CircleImageView.class);
    imgMyCenterHeadClick = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView23, "method 'onViewClicked'");
    textView23Click = view;
    // Same handler as the head image, so onViewClicked must tell the two apart by the view it
    // receives.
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
    // Reading and then clearing target means a second unbind call throws instead of running twice.
    EditingPersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.title = null;
    target.tvDataName = null;
    target.edDataName = null;
    target.tvDataAddress = null;
    target.rlDataAddress = null;
    target.tvDataShengri = null;
    target.rlDataShengri = null;
    target.tvDataShengao = null;
    target.rlDataShengao = null;
    target.tvDataTizhong = null;
    target.rlDataTizhong = null;
    target.tvDataZhiyie = null;
    target.rlDataZhiye = null;
    target.tv_data_income = null;
    target.tv_data_feeling = null;
    target.tv_data_smoking = null;
    target.tv_data_drink = null;
    target.tv_data_drive = null;
    target.tv_data_requirement = null;
    target.tv_data_sexView = null;
    target.tv_jbzl = null;
    target.tv_grxx = null;
    target.tv_lxg = null;
    target.img_my_center_head = null;

    // Listeners are removed because they reference the activity, which would otherwise stay
    // reachable from the views.
    imgMyCenterHeadClick.setOnClickListener(null);
    imgMyCenterHeadClick = null;
    textView23Click.setOnClickListener(null);
    textView23Click = null;
  }
}
