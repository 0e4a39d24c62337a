package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

/**
 * Stand-in for TUIKit's screen helper.
 */
public class ScreenUtil {

    /** A length in dp as px on this device. */
    public static int getPxByDp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The system status bar height in px, 0 when the system defines none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
