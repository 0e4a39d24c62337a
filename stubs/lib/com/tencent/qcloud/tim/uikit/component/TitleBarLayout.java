/*
 * Builds a horizontal bar: a padded back view, a title taking the spare width, and a right group
 * holding one menu view; callers set the title and both click listeners.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for TUIKit's title bar, built in code: a back button on the left, the title, and a right
 * group holding a menu button.
 */
public class TitleBarLayout extends LinearLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final LinearLayout rightGroup;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setPadding(pad, pad, pad, pad);
        addView(leftView);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightGroup = new LinearLayout(context);
        TextView menu = new TextView(context);
        menu.setText("···");
        menu.setPadding(pad, pad, pad, pad);
        rightGroup.addView(menu);
        addView(rightGroup);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public View getRightGroup() {
        return rightGroup;
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }
}
