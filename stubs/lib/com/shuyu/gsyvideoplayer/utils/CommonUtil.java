package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

/**
 * Stand-in for GSYVideoPlayer's CommonUtil: screen size and dp conversion.
 */
public class CommonUtil {

    /** The display height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
