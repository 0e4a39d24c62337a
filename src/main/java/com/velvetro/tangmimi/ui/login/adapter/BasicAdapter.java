/*
 * Base for ListView adapters that share one item list; subclasses set context, fill list and
 * implement getView. Item ids are just positions.
 */
package com.velvetro.tangmimi.ui.login.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicAdapter<T> extends BaseAdapter {
    protected List<T> list = new ArrayList<>();
    protected Context context;

    /**
     * Copies the elements into the existing list rather than keeping the caller's reference, so
     * later edits to data don't show until the next call.
     */
    public void notifyDataSetChanged(List<T> data) {
        list.clear();
        list.addAll(data);
        super.notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
