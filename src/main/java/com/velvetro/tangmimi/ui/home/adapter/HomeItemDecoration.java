/*
 * Spaces a two-column RecyclerView grid. Every item gets space above and below it, even adapter
 * positions are treated as the left column and odd positions as the right column.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HomeItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.bottom = space;
        outRect.top = space;
        // With space 10, left items get left 20 and right 10, and right items get left 10 and
        // right 20. The outer edges and the gap between columns are therefore both 20. NO_POSITION
        // (-1) gives -1 % 2 == -1, so it falls into the right-column branch.
        if (pos % 2 == 0) {
            outRect.left = space * 2;
            //说明是第一列
            outRect.right = space;
        } else {
            //说明是第二列
            outRect.left = space;
            outRect.right = space * 2;
        }
    }
}
