/*
 * RelativeLayout that keeps only the bottom system inset and zeroes left, top and right, so
 * content draws under the status bar while still leaving room at the bottom. The legacy
 * fitSystemWindows(Rect) path and the newer onApplyWindowInsets path apply the same rule.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

public class CustomRelativeLayout extends RelativeLayout {
    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Changes the passed Rect in place before super uses it. Example: insets of top 63 and
        // bottom 126 become top 0 and bottom 126.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {          //4.4及以上
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    /**
     * 完全沉浸
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //4.4及以上
            // replaceSystemWindowInsets returns a new WindowInsets with left, top and right set to
            // 0 and the original bottom value kept.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0,0, 0, insets.getSystemWindowInsetBottom()));
        } else {
            return insets;
        }
    }
}
