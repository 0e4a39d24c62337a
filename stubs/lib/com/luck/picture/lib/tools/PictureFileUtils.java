package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;

/**
 * Stand-in for PictureSelector 2.5: the selector's cache files, kept in the app's external
 * Pictures (images) or Movies (video) directory.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Deletes the files cached for this media kind (PictureMimeType.ofImage() / ofVideo()). */
    public static void deleteCacheDirFile(Context context, int type) {
        File dir = context.getExternalFilesDir(type == PictureConfig.TYPE_VIDEO
                ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
