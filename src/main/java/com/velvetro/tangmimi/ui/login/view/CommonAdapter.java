/*
 * Adapts a list to a RecyclerView where every row uses the same layout. onCreateViewHolder
 * inflates layoutId, and onBindViewHolder passes the row's item and position to the subclass's
 * convert.
 */
package com.velvetro.tangmimi.ui.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter of one row layout: each row of the items is inflated from layoutId and bound by
 * the subclass's convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context mContext;
    /**
     * The caller's list is kept by reference, so its later changes show only after a notify call.
     */
    protected final List<T> mDatas;
    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so convert is never reached with it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
