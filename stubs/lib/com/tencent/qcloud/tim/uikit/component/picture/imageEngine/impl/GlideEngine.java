package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for TUIKit's Glide image engine: loads an image URL into a view with Glide.
 */
public class GlideEngine {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
