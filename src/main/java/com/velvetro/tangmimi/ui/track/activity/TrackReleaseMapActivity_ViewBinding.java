/*
 * Binds the views and clicks of TrackReleaseMapActivity by resource ID. The constructor stores
 * three widgets on the activity and attaches click handlers to three more views: back, zoom in and
 * zoom out. unbind() undoes both steps, and it may run only once per binding.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.NoScrollViewPager;
import com.velvetro.tangmimi.widget.searchview.EditTextClear;

public class TrackReleaseMapActivity_ViewBinding implements Unbinder {
  private TrackReleaseMapActivity target;

  /**
   * Kept only so unbind() can remove the listener from this view; each of the three view fields
   * works the same way.
   */
  private View view7f0900c1;

  private View view7f090392;

  private View view7f090393;

  @UiThread
  public TrackReleaseMapActivity_ViewBinding(TrackReleaseMapActivity target) {
    // Uses the activity's window decor view as the search root, so every ID below must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackReleaseMapActivity_ViewBinding(final TrackReleaseMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of the wrong class fails here at bind time; the quoted field name
    // ends up in that error message.
    target.tl_news = Utils.findRequiredViewAsType(source, R.id.tl_news, "field 'tl_news'", SlidingTabLayout.class);
    target.vp_news = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vp_news'", NoScrollViewPager.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditTextClear.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0900c1 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so onViewClicked runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_add, "method 'zoomIn'");
    view7f090392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.zoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_jh, "method 'zoomOut'");
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.zoomOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackReleaseMapActivity target = this.target;
    // Clearing target first means a second call to unbind() reaches this throw instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_news = null;
    target.vp_news = null;
    target.et_search = null;

    // Detaching the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity alive.
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
  }
}
