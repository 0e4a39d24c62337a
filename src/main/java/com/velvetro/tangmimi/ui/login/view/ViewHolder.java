/*
 * Caches each child view found by id so a row runs findViewById once per id, and offers setters
 * that return the holder itself so calls can be chained.
 */
package com.velvetro.tangmimi.ui.login.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row for CommonAdapter: finds its views by id once and sets their text, colours and
 * clicks.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; a null lookup result is stored too, but get then returns null, so that id
     * is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong requested type throws ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // The id must name a TextView or a subclass of it, because getView's result is assigned to
        // a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
