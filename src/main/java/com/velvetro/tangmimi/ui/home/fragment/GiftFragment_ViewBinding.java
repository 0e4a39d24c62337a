/*
 * Binds GiftFragment's one RecyclerView from the given source view and nulls it on unbind; no
 * listeners are set.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;

public class GiftFragment_ViewBinding implements Unbinder {
    private GiftFragment target;

    /**
     * There is no one-argument form. source must be the fragment's view that contains the
     * recyclerView id, or the lookup throws.
     */
    @UiThread
    public GiftFragment_ViewBinding(GiftFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
