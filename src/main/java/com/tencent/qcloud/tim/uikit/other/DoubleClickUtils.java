/*
 * Detects two calls made within a time window, using two timestamps kept in a static array. Every
 * call, from any caller, shifts out the older timestamp and records the current uptime, so all
 * callers share one click history.
 */
package com.tencent.qcloud.tim.uikit.other;

import android.os.SystemClock;

public final class DoubleClickUtils {

    private static final long[] TIME_ARRAY = new long[2];

    public static boolean isOnDoubleClick() {
        return isOnDoubleClick(1500);
    }

    /**
     * 判断是否双击
     *
     * @param duration 间隔时间
     * @return 是否双击
     */
    public static boolean isOnDoubleClick(int duration) {
        // 数组拷贝，[1, 2, 3, 4, 5] -> [2, 3, 4, 5, 5]
        System.arraycopy(TIME_ARRAY, 1, TIME_ARRAY, 0, TIME_ARRAY.length - 1);
        // 从系统开机到现在的毫秒时间（不受系统时间更改影响）
        TIME_ARRAY[TIME_ARRAY.length - 1] = SystemClock.uptimeMillis();
        // True when the previous call was within duration ms, e.g. calls at 1000 and 2200 with
        // 1500 give 1000 >= 700, so true.
        return TIME_ARRAY[0] >= SystemClock.uptimeMillis() - duration;
    }
}
