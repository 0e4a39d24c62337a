package com.velvetro.tangmimi.ui.mycenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * The app's video player (JzvdStd, declared in layouts). thumbImageView is the cover shown
 * before playback (JzvdStd's poster view).
 */
public class MyJzvdStd extends JzvdStd {

    public ImageView thumbImageView;

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }
}
