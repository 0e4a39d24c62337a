package com.velvetro.tangmimi.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that leaves a gap of the given width (dp) on the sides of each item that
 * {@link #getItemSidesIsHaveOffsets(int)} chooses, painted in the given colour.
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {

    private final int width;
    private final Paint paint = new Paint();

    public GridDecoration(Context context, int widthDp, int color) {
        width = (int) (widthDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
    }

    /** For the item at position: whether its left, top, right and bottom sides get a gap. */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? width : 0, sides[1] ? width : 0, sides[2] ? width : 0, sides[3] ? width : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (sides[0]) c.drawRect(l - width, t - width, l, b + width, paint);
            if (sides[1]) c.drawRect(l, t - width, r, t, paint);
            if (sides[2]) c.drawRect(r, t - width, r + width, b + width, paint);
            if (sides[3]) c.drawRect(l, b, r, b + width, paint);
        }
    }
}
