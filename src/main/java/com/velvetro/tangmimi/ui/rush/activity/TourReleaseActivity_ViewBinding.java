/*
 * Assigns TourReleaseActivity's annotated fields from views found under a given root and routes
 * clicks on four of those views to onViewClicked. Each lookup throws, naming the field, if the
 * view is missing or of the wrong type. The four private view fields keep the clickable views so
 * unbind can detach their listeners, after which the same instance cannot be unbound again.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;

public class TourReleaseActivity_ViewBinding implements Unbinder {
    private TourReleaseActivity target;
    /**
     * Each holds a view that received a click listener in the constructor; they are used only by
     * unbind.
     */
    private View view7f09052b;
    private View view7f090103;
    private View view7f090104;
    private View view7f090113;

    @UiThread
    public TourReleaseActivity_ViewBinding(TourReleaseActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TourReleaseActivity_ViewBinding(final TourReleaseActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is absent or the
        // view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.tv_start_addr = Utils.findRequiredViewAsType(source, R.id.tv_start_addr, "field 'tv_start_addr'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_xc_ly = Utils.findRequiredViewAsType(source, R.id.tv_xc_ly, "field 'tv_xc_ly'", TextView.class);
        // A single lookup serves both the click listener, which needs a plain View, and the cast
        // that fills the submit field.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        view7f09052b = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a very fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_destination, "field 'cl_destination' and method 'onViewClicked'");
        target.cl_destination = Utils.castView(view, R.id.cl_destination, "field 'cl_destination'", ConstraintLayout.class);
        view7f090103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_end_time, "field 'cl_end_time' and method 'onViewClicked'");
        target.cl_end_time = Utils.castView(view, R.id.cl_end_time, "field 'cl_end_time'", ConstraintLayout.class);
        view7f090104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_xc_ly, "field 'cl_xc_ly' and method 'onViewClicked'");
        target.cl_xc_ly = Utils.castView(view, R.id.cl_xc_ly, "field 'cl_xc_ly'", ConstraintLayout.class);
        view7f090113 = view;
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
        TourReleaseActivity target = this.target;
        // target is nulled below, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later use of them throws a
        // NullPointerException.
        target.title = null;
        target.tv_start_addr = null;
        target.tv_end_time = null;
        target.tv_xc_ly = null;
        target.submit = null;
        target.cl_destination = null;
        target.cl_end_time = null;
        target.cl_xc_ly = null;

        // Removing the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        view7f09052b.setOnClickListener(null);
        view7f09052b = null;
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090104.setOnClickListener(null);
        view7f090104 = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
    }
}
