/*
 * Butter Knife binding for MeFragment. The constructor looks up every view under source and stores
 * most of them in the fragment's fields. For each of the sixteen clickable entries it also
 * attaches a debouncing listener that passes the clicked view to the fragment's one onViewClicked.
 * Each clickable view is kept in a private field here, so that unbind can remove its listener.
 * There is no one-argument constructor, so the caller must supply the fragment's root view as
 * source.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.RoundImageView;
import com.velvetro.tangmimi.widget.RoundTextView;
import com.velvetro.tangmimi.widget.flowlayout.TagFlowLayout;

/**
 * Binds MeFragment's profile, album, traits and entry views, and routes the sixteen entry clicks
 * to onViewClicked; unbind undoes both.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard at the start of unbind depends on it.
   */
  private MeFragment target;

  /**
   * This field and the fifteen below hold the clicked views only so that unbind can detach their
   * listeners; nothing else here reads them.
   */
  private View llTraitsView;

  private View addLabelView;

  private View addTraitsView;

  private View addHappyView;

  private View editView;

  private View clrzView;

  private View sprzView;

  private View xcMoreView;

  private View llQbView;

  private View llHyView;

  private View llDtView;

  private View llLxView;

  private View llSkgwView;

  private View llGzView;

  private View moreTagView;

  private View setView;

  /**
   * source must contain every id used below; the first missing or mistyped one throws, and the
   * fields assigned before it stay set on the fragment.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each clickable entry: it is first found untyped so the listener can be attached,
    // then cast for the fragment's field.
    View view;
    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // names the field in that error.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    // castView checks the type on its own, so a wrong type reports only the field, while a missing
    // id reports the field and the method.
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    // Kept only for unbind.
    editView = view;
    // A debouncing listener ignores further clicks until the reset posted after the first has run,
    // so a double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every entry forwards to the same method, which gets the clicked view as p0.
        target.onViewClicked(p0);
      }
    });
    // The views from here to ye only display data; they get no listener.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // Bound as RoundTextView, so the layout must use that class or a subclass for tv_age, or the
    // lookup throws.
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", RoundTextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.ye = Utils.findRequiredViewAsType(source, R.id.ye, "field 'ye'", TextView.class);
    // clrz and sprz are ImageViews that also take clicks; both go to onViewClicked like the other
    // entries.
    view = Utils.findRequiredView(source, R.id.clrz, "field 'clrz' and method 'onViewClicked'");
    target.clrz = Utils.castView(view, R.id.clrz, "field 'clrz'", ImageView.class);
    clrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sprz, "field 'sprz' and method 'onViewClicked'");
    target.sprz = Utils.castView(view, R.id.sprz, "field 'sprz'", ImageView.class);
    sprzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vip_type only displays and gets no listener, unlike set just below.
    target.vip_type = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vip_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", ImageView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list itself gets no click listener here; xc_more, bound next, is the clickable entry.
    target.recyclerViewXc = Utils.findRequiredViewAsType(source, R.id.recyclerViewXc, "field 'recyclerViewXc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.xc_more, "field 'xc_more' and method 'onViewClicked'");
    // Cast to LinearLayout, so the layout element with this id must be a LinearLayout or a
    // subclass of it.
    target.xc_more = Utils.castView(view, R.id.xc_more, "field 'xc_more'", LinearLayout.class);
    xcMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the ll_traits container takes clicks; the empty-state view and the traits list bound
    // after it do not.
    view = Utils.findRequiredView(source, R.id.ll_traits, "field 'll_traits' and method 'onViewClicked'");
    target.ll_traits = Utils.castView(view, R.id.ll_traits, "field 'll_traits'", LinearLayout.class);
    llTraitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Either of these two can be shown by the fragment; the binding only looks them up.
    target.ll_not_data_traits = Utils.findRequiredViewAsType(source, R.id.ll_not_data_traits, "field 'll_not_data_traits'", LinearLayout.class);
    target.traitsRecyclerview = Utils.findRequiredViewAsType(source, R.id.traits_recyclerview, "field 'traitsRecyclerview'", RecyclerView.class);
    // ll_dt, ll_lx, ll_skgw and ll_gz are all LinearLayout entries wired in the same way, each
    // with its own field and listener.
    view = Utils.findRequiredView(source, R.id.ll_dt, "field 'll_dt' and method 'onViewClicked'");
    target.ll_dt = Utils.castView(view, R.id.ll_dt, "field 'll_dt'", LinearLayout.class);
    llDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lx, "field 'll_lx' and method 'onViewClicked'");
    target.ll_lx = Utils.castView(view, R.id.ll_lx, "field 'll_lx'", LinearLayout.class);
    llLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skgw, "field 'll_skgw' and method 'onViewClicked'");
    target.ll_skgw = Utils.castView(view, R.id.ll_skgw, "field 'll_skgw'", LinearLayout.class);
    llSkgwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // roundTextView is looked up between two clickable entries but gets no listener.
    target.roundTextView = Utils.findRequiredViewAsType(source, R.id.roundTextView, "field 'roundTextView'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gz, "field 'll_gz' and method 'onViewClicked'");
    target.ll_gz = Utils.castView(view, R.id.ll_gz, "field 'll_gz'", LinearLayout.class);
    llGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The not-logged-in layout, the scroll view and the tag layout are only looked up; none of
    // them is clickable here.
    target.layout_not_login = Utils.findRequiredViewAsType(source, R.id.layout_not_login, "field 'layout_not_login'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // moreTag is a TextView entry, cast separately, so the layout must declare a TextView for it.
    view = Utils.findRequiredView(source, R.id.moreTag, "field 'moreTag' and method 'onViewClicked'");
    target.moreTag = Utils.castView(view, R.id.moreTag, "field 'moreTag'", TextView.class);
    moreTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header update views only display and get no listener.
    target.cl_header_update = Utils.findRequiredViewAsType(source, R.id.cl_header_update, "field 'cl_header_update'", ConstraintLayout.class);
    target.tv_update_header = Utils.findRequiredViewAsType(source, R.id.tv_update_header, "field 'tv_update_header'", TextView.class);
    // From here on the entries take clicks only: the fragment has no field for them, so the error
    // text names just the method.
    view = Utils.findRequiredView(source, R.id.add_label, "method 'onViewClicked'");
    addLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_traits, "method 'onViewClicked'");
    addTraitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_happy, "method 'onViewClicked'");
    addHappyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_qb and ll_hy, like the three add entries, are reachable only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_qb, "method 'onViewClicked'");
    llQbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable entry; after this every private view field is set, which unbind relies on
    // when it calls setOnClickListener on each of them.
    view = Utils.findRequiredView(source, R.id.ll_hy, "method 'onViewClicked'");
    llHyView = view;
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
    MeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's twenty-seven view fields are all nulled; using any of them after unbind
    // throws NullPointerException.
    target.edit = null;
    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_age = null;
    target.iv_vip = null;
    target.content = null;
    target.ye = null;
    target.clrz = null;
    target.sprz = null;
    target.vip_type = null;
    target.set = null;
    target.recyclerViewXc = null;
    target.xc_more = null;
    target.ll_traits = null;
    target.ll_not_data_traits = null;
    target.traitsRecyclerview = null;
    target.ll_dt = null;
    target.ll_lx = null;
    target.ll_skgw = null;
    target.roundTextView = null;
    target.ll_gz = null;
    target.layout_not_login = null;
    target.nestedScrollView = null;
    target.mTagFlowLayout = null;
    target.moreTag = null;
    target.cl_header_update = null;
    target.tv_update_header = null;

    // Listeners are removed so these views stop holding the fragment.
    llTraitsView.setOnClickListener(null);
    // Each private field is nulled as well, so the binding itself keeps no views after unbinding.
    llTraitsView = null;
    addLabelView.setOnClickListener(null);
    addLabelView = null;
    addTraitsView.setOnClickListener(null);
    addTraitsView = null;
    addHappyView.setOnClickListener(null);
    addHappyView = null;
    editView.setOnClickListener(null);
    editView = null;
    clrzView.setOnClickListener(null);
    clrzView = null;
    sprzView.setOnClickListener(null);
    sprzView = null;
    xcMoreView.setOnClickListener(null);
    xcMoreView = null;
    // The order of removal does not matter, since every listener is independent of the others.
    llQbView.setOnClickListener(null);
    llQbView = null;
    llHyView.setOnClickListener(null);
    llHyView = null;
    llDtView.setOnClickListener(null);
    llDtView = null;
    llLxView.setOnClickListener(null);
    llLxView = null;
    llSkgwView.setOnClickListener(null);
    llSkgwView = null;
    llGzView.setOnClickListener(null);
    llGzView = null;
    moreTagView.setOnClickListener(null);
    moreTagView = null;
    // set was wired in the middle of the constructor but is detached last; the order is not
    // significant.
    setView.setOnClickListener(null);
    setView = null;
  }
}
