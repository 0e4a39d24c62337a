package com.velvetro.tangmimi.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView with Glide.
 */
public class GlideUtils {

    public static void setImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
