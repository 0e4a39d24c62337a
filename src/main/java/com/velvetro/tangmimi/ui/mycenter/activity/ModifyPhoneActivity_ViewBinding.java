/*
 * Wires the views of ModifyPhoneActivity for ButterKnife: it looks up the two input fields and the
 * get-code button from the layout and stores them in the activity. It routes clicks on the
 * get-code and submit views to onViewClicked. unbind reverses all of this and must be called only
 * once.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    private View txGetCodeView;
    private View loginGoView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        // With no root view given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        // These lookups throw if the id is missing or the view is of another type; the message
        // strings name the field in that error.
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tx_get_code, "field 'txGetCode' and method 'onViewClicked'");
        target.txGetCode = Utils.castView(view, R.id.tx_get_code, "field 'txGetCode'", TextView.class);
        txGetCodeView = view;
        // The debouncing listener drops a click that follows another too quickly, so one tap
        // cannot send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_go, "method 'onViewClicked'");
        loginGoView = view;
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
        ModifyPhoneActivity target = this.target;
        // A second unbind call ends here with an exception, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPhone = null;
        target.edCode = null;
        target.txGetCode = null;

        // Removes the listeners so the views no longer reach the activity through their callbacks.
        txGetCodeView.setOnClickListener(null);
        txGetCodeView = null;
        loginGoView.setOnClickListener(null);
        loginGoView = null;

    }
}
