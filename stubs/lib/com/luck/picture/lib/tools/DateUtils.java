package com.luck.picture.lib.tools;

import java.util.Locale;

/**
 * Stand-in for PictureSelector 2.5: formats a duration in ms as mm:ss, or HH:mm:ss from one hour.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDurationTime(long duration) {
        long seconds = duration / 1000;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
