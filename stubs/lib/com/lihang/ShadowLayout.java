package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for lihangleo ShadowLayout: a FrameLayout that draws its shadow as a plain rounded
 * background in the shadow colour behind its content, inset by a small padding.
 */
public class ShadowLayout extends FrameLayout {

    private final GradientDrawable shadow = new GradientDrawable();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (4 * density);
        setPadding(pad, pad, pad, pad);
        shadow.setCornerRadius(8 * density);
        shadow.setColor(Color.argb(40, 0, 0, 0));
        setBackground(shadow);
    }

    public void setShadowColor(int color) {
        shadow.setColor(color);
        invalidate();
    }
}
