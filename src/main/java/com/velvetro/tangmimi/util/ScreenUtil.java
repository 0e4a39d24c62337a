package com.velvetro.tangmimi.util;

import android.app.Activity;

/**
 * Screen sizes.
 */
public class ScreenUtil {

    /** Height of the screen in pixels. */
    public static double getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
