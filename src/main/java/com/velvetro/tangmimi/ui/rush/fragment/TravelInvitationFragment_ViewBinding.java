/*
 * Binds TravelInvitationFragment's seven view fields. The constructor finds each view by id in the
 * inflated root and assigns it to the fragment. unbind first clears its own reference to the
 * fragment and then sets every field to null, so the fragment keeps no references to these views.
 */
package com.velvetro.tangmimi.ui.rush.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TravelInvitationFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being filled in. unbind sets it to null, which marks the binding as used
     * up.
     */
    private TravelInvitationFragment target;

    @UiThread
    public TravelInvitationFragment_ViewBinding(TravelInvitationFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws with the quoted field name in the
        // message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_issue = Utils.findRequiredViewAsType(source, R.id.iv_issue, "field 'iv_issue'", ImageView.class);
        // main_que takes the view whose id is ll_not_data.
        target.main_que = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'main_que'", LinearLayout.class);
        target.tv_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tv_sx'", TextView.class);
        target.sx_content = Utils.findRequiredViewAsType(source, R.id.sx_content, "field 'sx_content'", TextView.class);
        target.iv_not_data = Utils.findRequiredViewAsType(source, R.id.iv_not_data, "field 'iv_not_data'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelInvitationFragment target = this.target;
        // A null target means unbind has already run; a second call is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.iv_issue = null;
        target.main_que = null;
        target.tv_sx = null;
        target.sx_content = null;
        target.iv_not_data = null;

    }
}
