/*
 * Finds the fragment's three bound views by id in the inflated layout and assigns them to its
 * fields; unbind sets those fields back to null.
 */
package com.velvetro.tangmimi.ui.track.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserTrackFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private UserTrackFragment target;

    @UiThread
    public UserTrackFragment_ViewBinding(UserTrackFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.main_que = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'main_que'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTrackFragment target = this.target;
        if (target == null) {
            // A second unbind call throws, because target was already cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.main_que = null;
    }
}
