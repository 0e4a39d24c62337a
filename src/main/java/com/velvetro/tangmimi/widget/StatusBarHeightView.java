/*
 * Either stands in for the system status bar or pads its content below it, depending on the
 * statusBarHeightType attribute. init reads the platform status_bar_height dimension once. Type 0
 * applies it as the measured height in onMeasure, and type 1 applies it as top padding.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velvetro.tangmimi.R;

/**
 * 自定义状态栏高度
 */
public class StatusBarHeightView extends LinearLayout {
    private int statusBarHeight;
    private int type;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 获得状态栏的高度
     */
    private void init(@Nullable AttributeSet attrs) {
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the height
        // at 0; before KitKat the height is set to 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        if (attrs != null) {
            TypedArray typedValue = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            // type stays 0 when no attributes are given, so such a view measures as a
            // status-bar-height spacer.
            type = typedValue.getInt(R.styleable.StatusBarHeightView_statusBarHeightType, 0);
            typedValue.recycle();
        }
        if (type == 1) {
            // Only the top padding is replaced; left, right and bottom keep their current values.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * type为0时View的高度即为状态栏高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            // Type 0 ignores the height spec and any children and takes the status bar height as
            // its exact height; the width follows the parent's spec.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
