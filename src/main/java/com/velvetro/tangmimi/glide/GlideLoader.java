package com.velvetro.tangmimi.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide; a load for a closed screen is skipped.
 */
public class GlideLoader {

    /** Loads src (a URL, a file path or a drawable resource id) into the view as it is. */
    public static void loadSrcImage(Context context, Object src, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(src).into(imageView);
        }
    }

    /** Loads the URL into the view, cropped to fill it. */
    public static void loadUrlImage(Context context, ImageView imageView, String url) {
        if (usable(context)) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }

    /** Loads src cropped to a circle. */
    public static void loadSrcCircleImage(Context context, Object src, ImageView imageView) {
        if (usable(context)) {
            Glide.with(context).load(src).circleCrop().into(imageView);
        }
    }

    /** Loads the URL cropped to fill the view, showing placeholder while loading and error if it fails. */
    public static void loadUrlImage(Context context, int placeholder, int error, ImageView imageView, String url) {
        if (usable(context)) {
            Glide.with(context).load(url).centerCrop().placeholder(placeholder).error(error).into(imageView);
        }
    }

    private static boolean usable(Context context) {
        return context != null && !(context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }
}
