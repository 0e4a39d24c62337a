/*
 * Plays a single video full page, with an optional cover image. startActivity passes the video and
 * cover URLs as extras; onCreateViewAfter sets up the MyJzvdStd player and starts playback at
 * once. FLAG_SECURE is set while the screen is shown and cleared in onDestroy. Pausing releases
 * every Jzvd player, and Back first goes to Jzvd.
 */
package com.velvetro.tangmimi.ui.track.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.glide.GlideLoader;
import com.velvetro.tangmimi.ui.mycenter.view.MyJzvdStd;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 行记视频播放
 * arg_tag :视频
 * arg_name:封面
 */

public class TrackVideoPlayActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    ActionBarCommon mTitleBar;
    @BindView(R.id.jz_video)
    MyJzvdStd mJzVideo;
    private String videoUrl;
    private String imageUrl;


    /**
     * The video URL goes under "arg_tag" and the cover URL, passed as name, under "arg_name"; both
     * keys are read back below.
     */
    public static void startActivity(Context context, String url, String name) {
        Intent intent = new Intent(context, TrackVideoPlayActivity.class);
        intent.putExtra("arg_tag", url);
        intent.putExtra("arg_name", name);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_track_video_play;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        // Both extras may be null if the caller left them out.
        videoUrl = intent.getStringExtra("arg_tag");
        imageUrl = intent.getStringExtra("arg_name");
        LogUtils.e(TAG, videoUrl);
        if (StringUtils.isEmpty(videoUrl)) {
        }
    }

    @Override
    protected void onCreateViewAfter(@Nullable Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // FLAG_SECURE stops the window's content from showing in screenshots, screen recordings
        // and non-secure displays during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The URL is read again straight from getIntent(), so playback does not depend on
        // onReceiveRequestIntent having run.
        videoUrl = getIntent().getStringExtra("arg_tag");
        LogUtils.e(TAG, videoUrl);
        mJzVideo.setUp(videoUrl, "");
        // imageUrl is assigned only in onReceiveRequestIntent, so the cover loads only if that ran
        // first and gave a non-empty value.
        if (!StringUtils.isEmpty(imageUrl))
            GlideLoader.loadSrcImage(mContext, imageUrl, mJzVideo.thumbImageView);
        mJzVideo.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the player itself used the Back press, for example to
        // leave fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing in onPause stops playback and frees the player each time the page leaves the
        // foreground, not only when it is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
