package com.atech.glcamera.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for GLCamera's FileUtils: names the output file of a new recording.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** A new, time-stamped .mp4 file under the shared Movies directory (created if needed). */
    public static File createVideoFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".mp4";
        return new File(dir, name);
    }
}
