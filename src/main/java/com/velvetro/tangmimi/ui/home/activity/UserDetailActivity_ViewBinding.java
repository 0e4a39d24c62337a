/*
 * Binds UserDetailActivity's view fields to the views in its layout, and later releases them. The
 * constructor looks up each view by resource id under a source view, by default the activity
 * window's decor view, and writes it into the matching activity field. unbind clears the same
 * fields and drops the stored activity. The layout must already be in place when the constructor
 * runs, and each binding can be unbound only once.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.StatusBarHeightView;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;
import com.stx.xhb.xbanner.XBanner;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; it is set to null by unbind, and that null is
   * how a second unbind is detected.
   */
  private UserDetailActivity target;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must have run first
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    // Stored before any lookup so that unbind can reach the same activity later.
    this.target = target;

    // Every lookup here is required: if the id is missing under source or the view is not of the
    // given class, ButterKnife throws IllegalStateException, and the quoted text names the field
    // in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", StatusBarHeightView.class);
    target.mTV = Utils.findRequiredViewAsType(source, R.id.mTV, "field 'mTV'", TextView.class);
    // The field name and the resource id differ here (mBanner is read from R.id.banner), so
    // renaming the id in the layout means changing this line, not the field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", XBanner.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
    target.linearLayout10 = Utils.findRequiredViewAsType(source, R.id.linearLayout10, "field 'linearLayout10'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Here too the id (tv_nickname) differs from the field (mTvNickname).
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img_gz = Utils.findRequiredViewAsType(source, R.id.img_gz, "field 'img_gz'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.cl_lx = Utils.findRequiredViewAsType(source, R.id.cl_lx, "field 'cl_lx'", ConstraintLayout.class);
    target.content_lx = Utils.findRequiredViewAsType(source, R.id.content_lx, "field 'content_lx'", TextView.class);
    target.content_yy = Utils.findRequiredViewAsType(source, R.id.content_yy, "field 'content_yy'", TextView.class);
    target.cl_yy = Utils.findRequiredViewAsType(source, R.id.cl_yy, "field 'cl_yy'", ConstraintLayout.class);
    target.ll_lx = Utils.findRequiredViewAsType(source, R.id.ll_lx, "field 'll_lx'", LinearLayout.class);
    target.recyclerViewXc = Utils.findRequiredViewAsType(source, R.id.recyclerViewXc, "field 'recyclerViewXc'", RecyclerView.class);
    target.ll_dt_more = Utils.findRequiredViewAsType(source, R.id.ll_dt_more, "field 'll_dt_more'", LinearLayout.class);
    target.ll_dt = Utils.findRequiredViewAsType(source, R.id.ll_dt, "field 'll_dt'", LinearLayout.class);
    target.cl_yq = Utils.findRequiredViewAsType(source, R.id.cl_yq, "field 'cl_yq'", ConstraintLayout.class);
    target.cl_kf = Utils.findRequiredViewAsType(source, R.id.cl_kf, "field 'cl_kf'", ConstraintLayout.class);
    target.tv_bt_1 = Utils.findRequiredViewAsType(source, R.id.tv_bt_1, "field 'tv_bt_1'", TextView.class);
    target.img_bt_1 = Utils.findRequiredViewAsType(source, R.id.img_bt_1, "field 'img_bt_1'", ImageView.class);
    target.img_bt_2 = Utils.findRequiredViewAsType(source, R.id.img_bt_2, "field 'img_bt_2'", ImageView.class);
    // The view with id img_bt_3 is requested as a TextView, so the layout must declare a TextView
    // or a subclass there, whatever the field name suggests.
    target.img_bt_3 = Utils.findRequiredViewAsType(source, R.id.img_bt_3, "field 'img_bt_3'", TextView.class);
    target.bf = Utils.findRequiredViewAsType(source, R.id.bf, "field 'bf'", ImageView.class);
    target.ll_img_more = Utils.findRequiredViewAsType(source, R.id.ll_img_more, "field 'll_img_more'", LinearLayout.class);
    target.ll_traits = Utils.findRequiredViewAsType(source, R.id.ll_traits, "field 'll_traits'", LinearLayout.class);
    target.traitsRecyclerview = Utils.findRequiredViewAsType(source, R.id.traits_recyclerview, "field 'traitsRecyclerview'", RecyclerView.class);
    target.ll_traits_more = Utils.findRequiredViewAsType(source, R.id.ll_traits_more, "field 'll_traits_more'", LinearLayout.class);
    target.ll_like_traits = Utils.findRequiredViewAsType(source, R.id.ll_like_traits, "field 'll_like_traits'", LinearLayout.class);
    target.traitsLikeRecyclerview = Utils.findRequiredViewAsType(source, R.id.traits_like_recyclerview, "field 'traitsLikeRecyclerview'", RecyclerView.class);
    target.ll_like_traits_more = Utils.findRequiredViewAsType(source, R.id.ll_like_traits_more, "field 'll_like_traits_more'", LinearLayout.class);
    target.recyclerViewUserData = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserData, "field 'recyclerViewUserData'", RecyclerView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.recyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recyclerViewGift, "field 'recyclerViewGift'", RecyclerView.class);
    target.giftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv, "field 'giftTv'", TextView.class);
    // Last field bound; any field added to this constructor also needs a matching null assignment
    // in unbind.
    target.mFlSearchRecords = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'mFlSearchRecords'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local and this.target is nulled before the fields are cleared,
    // so a second call sees null and throws instead of touching the activity again.
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the activity stops holding
    // references to the views.
    target.scrollView = null;
    target.status_bar = null;
    target.mTV = null;
    target.mBanner = null;
    target.car = null;
    target.linearLayout10 = null;
    target.image = null;
    target.tv_number = null;
    target.mTvNickname = null;
    target.content = null;
    target.img_gz = null;
    target.iv_vip = null;
    target.cl_lx = null;
    target.content_lx = null;
    target.content_yy = null;
    target.cl_yy = null;
    target.ll_lx = null;
    target.recyclerViewXc = null;
    target.ll_dt_more = null;
    target.ll_dt = null;
    target.cl_yq = null;
    target.cl_kf = null;
    target.tv_bt_1 = null;
    target.img_bt_1 = null;
    target.img_bt_2 = null;
    target.img_bt_3 = null;
    target.bf = null;
    target.ll_img_more = null;
    target.ll_traits = null;
    target.traitsRecyclerview = null;
    target.ll_traits_more = null;
    target.ll_like_traits = null;
    target.traitsLikeRecyclerview = null;
    target.ll_like_traits_more = null;
    target.recyclerViewUserData = null;
    target.ll_gift = null;
    target.recyclerViewGift = null;
    target.giftTv = null;
    target.mFlSearchRecords = null;
  }
}
