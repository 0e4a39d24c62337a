package com.velvetro.tangmimi.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}: one view per item, made by
 * {@link #getView(FlowLayout, int, Object)}. {@link #notifyDataChanged()} rebuilds the tags; the selection hooks let a subclass restyle selected tags.
 */
public abstract class TagAdapter<T> {

    private List<T> data;
    /** Set by the TagFlowLayout this adapter is attached to. */
    Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        setData(data);
    }

    /** Replaces the items; call notifyDataChanged to redraw. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position is no longer selected. */
    public void unSelected(int position, View view) {
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
