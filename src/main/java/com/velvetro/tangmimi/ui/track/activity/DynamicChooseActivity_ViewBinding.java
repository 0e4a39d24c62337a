/*
 * Wires DynamicChooseActivity to its layout: the constructor looks up each required view, stores
 * it in the activity's fields, and attaches debounced click listeners on cl_address, cl_age and ll
 * that forward to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and can succeed only once per binder.
 */
package com.velvetro.tangmimi.ui.track.activity;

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

public class DynamicChooseActivity_ViewBinding implements Unbinder {
    private DynamicChooseActivity target;

    private View llClickedView;
    private View addressClickedView;
    private View ageClickedView;

    /**
     * Binds against the activity's window decor view, so the content view must already be set when
     * this runs.
     */
    @UiThread
    public DynamicChooseActivity_ViewBinding(DynamicChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicChooseActivity_ViewBinding(final DynamicChooseActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType fails when an id is missing or of another type, naming the
        // quoted field in the message.
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
        // Clickable views are kept in their own fields so unbind can detach their listeners after
        // the activity's fields are cleared.
        view = Utils.findRequiredView(source, R.id.cl_address, "field 'cl_address' and method 'onViewClicked'");
        target.cl_address = Utils.castView(view, R.id.cl_address, "field 'cl_address'", ConstraintLayout.class);
        addressClickedView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps do
        // not run the checks or open a picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_age, "field 'cl_age' and method 'onViewClicked'");
        target.cl_age = Utils.castView(view, R.id.cl_age, "field 'cl_age'", ConstraintLayout.class);
        ageClickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll is bound for its click only and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll, "method 'onViewClicked'");
        llClickedView = view;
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
        DynamicChooseActivity target = this.target;
        // A null target marks the binder as already unbound, so a second call throws instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_age = null;
        target.tv_address = null;
        target.ll_sex = null;
        target.cl_address = null;
        target.cl_age = null;

        addressClickedView.setOnClickListener(null);
        addressClickedView = null;
        ageClickedView.setOnClickListener(null);
        ageClickedView = null;
        llClickedView.setOnClickListener(null);
        llClickedView = null;
    }
}
