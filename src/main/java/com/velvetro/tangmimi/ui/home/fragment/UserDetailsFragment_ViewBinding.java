/*
 * Attaches and detaches the three view fields of UserDetailsFragment. The constructor looks up
 * each view by id in the given root through Utils.findRequiredViewAsType, which throws when a view
 * is missing or has the wrong type. unbind sets the fields back to null. It may run only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class UserDetailsFragment_ViewBinding implements Unbinder {
    private UserDetailsFragment target;

    @UiThread
    public UserDetailsFragment_ViewBinding(UserDetailsFragment target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
        target.recyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recyclerViewGift, "field 'recyclerViewGift'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.ll_gift = null;
        target.recyclerViewGift = null;
    }
}
