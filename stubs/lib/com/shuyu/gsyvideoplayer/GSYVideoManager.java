package com.shuyu.gsyvideoplayer;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the shared playback state. Nothing is played by
 * this stand-in; it keeps the mute setting and the fullscreen window a player has open.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private boolean needMute;
    private Dialog fullscreenWindow;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Set by a player when it opens its fullscreen window, null when that window closes. */
    public void setFullscreenWindow(Dialog window) {
        fullscreenWindow = window;
    }

    /** Leaves the fullscreen window if one is open; true when it did (Back is then used up). */
    public static boolean backFromWindowFull(Context context) {
        Dialog window = INSTANCE.fullscreenWindow;
        if (window == null || !window.isShowing()) {
            return false;
        }
        window.dismiss();
        return true;
    }

    /** Nothing plays here, so there is no playback to pause. */
    public static void onPause() {
    }

    /** Nothing plays here, so there is no playback to resume. */
    public static void onResume() {
    }

    /** Releases the players: closes the fullscreen window if one is open. */
    public static void releaseAllVideos() {
        Dialog window = INSTANCE.fullscreenWindow;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        INSTANCE.fullscreenWindow = null;
    }
}
