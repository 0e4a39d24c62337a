/*
 * Spaces items in a two-column staggered RecyclerView grid: even spans get half the gap on the
 * left, odd spans half on the right, and types 2 and 4 add a full gap below while types 1 and 3
 * add one above. For types 3 and 4 the item at adapter position 0 is left untouched. Other types
 * get side spacing only.
 */
package com.velvetro.tangmimi.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int space;
    private int type;

    public StaggeredDividerItemDecoration(Context context, int space, int type) {
        this.context = context;
        this.space = space;
        this.type = type;
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // The cast requires the parent to use StaggeredGridLayoutManager; any other layout manager
        // throws ClassCastException here.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        //判断不同用的type
        switch (parent.getChildAdapterPosition(view)) {
            case 0:
                if (type == 3 || type == 4) {
                    return;
                }
                break;
            default:
                break;
        }
        // With space 20, span 0 gets left 10 and span 1 gets right 10; integer division drops the
        // remainder, so space 15 gives 7.
        if (lp.getSpanIndex() % 2 == 0) {
            rect.left = space / 2;
        } else {
            rect.right = space / 2;
        }

        switch (type) {
            case 2:
            case 4:
                rect.bottom = space;
                break;
            case 1:
            case 3:
                rect.top = space;
                break;
        }
    }
}
