/*
 * Connects an AppointmentFragment to its inflated layout. The constructor looks up ten views by id
 * in the given root and stores each one in the matching fragment field. unbind later sets those
 * same fields back to null. The constructor must run on the UI thread before the fragment uses any
 * of these fields, and unbind may run only once per binding.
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

public class AppointmentFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private AppointmentFragment target;

    @UiThread
    public AppointmentFragment_ViewBinding(AppointmentFragment target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, when the id is absent
        // from source or the view has another type. A layout change therefore fails here instead
        // of leaving a field empty.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // main_que is filled from the ll_not_data id, not from an id matching its own name.
        target.main_que = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'main_que'", LinearLayout.class);
        target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
        target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
        target.ll_release_cc = Utils.findRequiredViewAsType(source, R.id.ll_release_cc, "field 'll_release_cc'", LinearLayout.class);
        target.ll_release_lx = Utils.findRequiredViewAsType(source, R.id.ll_release_lx, "field 'll_release_lx'", LinearLayout.class);
        target.tv_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tv_sx'", TextView.class);
        target.iv_not_data = Utils.findRequiredViewAsType(source, R.id.iv_not_data, "field 'iv_not_data'", ImageView.class);
        target.sx_content = Utils.findRequiredViewAsType(source, R.id.sx_content, "field 'sx_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentFragment target = this.target;
        // Calling unbind a second time is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.main_que = null;
        target.img_add = null;
        target.ll_update = null;
        target.ll_release_cc = null;
        target.ll_release_lx = null;
        target.tv_sx = null;
        target.iv_not_data = null;
        target.sx_content = null;
    }
}
