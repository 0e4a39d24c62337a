package com.shuyu.gsyvideoplayer.listener;

/**
 * Stand-in for GSYVideoPlayer: a {@link VideoAllCallBack} with empty methods, to override as
 * needed.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
