package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer: player events. objects[0] is the video title, objects[1] the
 * player.
 */
public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
