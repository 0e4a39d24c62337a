/*
 * Binds the visitor list screen's title, list, refresh layout and empty-state views into a
 * VisitorListActivity. Each view is looked up under a root view, and binding fails at once if an
 * id is missing or of the wrong type. unbind clears the fields again and may be called once only.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.widget.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorListActivity_ViewBinding implements Unbinder {
    private VisitorListActivity target;

    @UiThread
    public VisitorListActivity_ViewBinding(VisitorListActivity target) {
        // Passes the window's decor view so ids are looked up in the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorListActivity_ViewBinding(VisitorListActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_not_data = Utils.findRequiredViewAsType(source, R.id.ll_not_data, "field 'll_not_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorListActivity target = this.target;
        // Nulling target before the fields means a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.ll_not_data = null;
    }
}
