/*
 * Wrapping ViewGroup whose onMeasure walks the children in order, adds their margins, and starts a
 * new row whenever the next child would overrun the width. It stops at maxLines, recording
 * overFlow and shownCount for the layout pass. onLayout must follow a measure: it reuses the
 * measured sizes and shownCount, and applies the same wrap rule so that rows land where they were
 * counted. The layout-params overrides guarantee the MarginLayoutParams that both passes cast to.
 */
package com.velvetro.tangmimi.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that places its children left to right and wraps to a new row when a row is full.
 * With {@link #maxLines} above 0, children that would start a row past that count are not shown
 * and {@link #overFlow} is set.
 */
public class FlowLayout extends ViewGroup {

    /** Rows shown; 0 shows all. */
    protected int maxLines;
    /** Set by the last measure when some children did not fit in maxLines rows. */
    protected boolean overFlow;
    /** Children shown by the last measure, counted from the first. */
    private int shownCount;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps, so all children fall in one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0, lines = 0;
        overFlow = false;
        // All children are shown unless the maxLines check below cuts the list short.
        shownCount = getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never start a row.
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the whole row alone on its own row,
            // instead of leaving an empty row before it. With maxWidth 300 and children 120 wide,
            // the third child wraps, because 240 + 120 > 300.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            // This check runs after wrapping, so it catches the first child of the row past the
            // limit. With maxLines 2, that child's index becomes shownCount, and every later child
            // is hidden too, even a narrow one that might fit.
            if (maxLines > 0 && lines >= maxLines) {
                overFlow = true;
                shownCount = i;
                break;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // Only a wrap adds a finished row to the totals, so the last row is added here.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is taken as given, so onLayout wraps against the same width that
        // measuring used.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children past shownCount are laid out at zero size, so they take no space and draw
            // nothing.
            if (i >= shownCount) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // This mirrors the measure rule: x + cw > maxRight equals lineWidth + cw > width -
            // paddings.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            // Row height includes vertical margins, as in onMeasure.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * These overrides make every child carry MarginLayoutParams; the casts in onMeasure and
     * onLayout depend on it.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
