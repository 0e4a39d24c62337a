package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PictureSelector 2.5: how the selector loads an image (a path or Uri string) into a
 * view; the app supplies one backed by its image loader.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
