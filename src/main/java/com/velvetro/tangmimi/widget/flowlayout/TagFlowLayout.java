package com.velvetro.tangmimi.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * FlowLayout filled from a {@link TagAdapter}. Reports taps and long presses with the tag's
 * position. With the limit on, only the first {@link #LIMIT_LINES} rows show; when tags are left
 * out the more-listener is told, so the caller can offer "show more". With a max select count
 * above 0, taps also select and unselect tags (the adapter hears each change).
 */
public class TagFlowLayout extends FlowLayout {

    public static final int LIMIT_LINES = 2;

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnLongClickListener onLongClickListener;
    private FlowMoreListener flowMoreListener;
    private boolean limit;
    private int maxSelectCount;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        selected.clear();
        adapter.onDataChanged = this::buildTags;
        buildTags();
    }

    private void buildTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = getTagView(adapter, i);
            final int position = i;
            tag.setOnClickListener(v -> {
                toggleSelection(v, position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            tag.setOnLongClickListener(v -> {
                if (onLongClickListener == null) return false;
                onLongClickListener.onLongClick(v, position);
                return true;
            });
            addView(tag);
        }
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            int position = it.next();
            if (position < getChildCount()) {
                adapter.onSelected(position, getChildAt(position));
            } else {
                it.remove();
            }
        }
    }

    private void toggleSelection(View tag, int position) {
        if (maxSelectCount <= 0) return;
        if (selected.remove(position)) {
            adapter.unSelected(position, tag);
            return;
        }
        if (maxSelectCount == 1 && !selected.isEmpty()) {
            int previous = selected.iterator().next();
            selected.clear();
            adapter.unSelected(previous, getChildAt(previous));
        }
        if (selected.size() < maxSelectCount) {
            selected.add(position);
            adapter.onSelected(position, tag);
        }
    }

    /** How many tags a tap may select; 0 (the default) turns selection off. */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    private <T> View getTagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        maxLines = limit ? LIMIT_LINES : 0;
        requestLayout();
    }

    public boolean isLimit() {
        return limit;
    }

    /** True when the last layout left tags out because of the limit. */
    public boolean isOverFlow() {
        return overFlow;
    }

    public void setFlowMoreListener(FlowMoreListener flowMoreListener) {
        this.flowMoreListener = flowMoreListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (overFlow && flowMoreListener != null) {
            post(flowMoreListener::onMore);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    /** Told when the limit leaves tags out. */
    public interface FlowMoreListener {
        void onMore();
    }
}
