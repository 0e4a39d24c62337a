/*
 * Plays a video whose url, id and type come from the intent extras. Playback starts as soon as the
 * intent is received, and FLAG_SECURE blocks screenshots while the activity lives. The toolbar
 * back icon closes the screen. It also listens on EventBus for a BeanImageDelete of type
 * "complete", answers with a "deletevideo" event carrying its id and then closes. The EventBus
 * registration made when the intent arrives is undone in onDestroy, and all videos are released
 * whenever the activity pauses.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.view.MyJzvdStd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherActivity extends BaseActivity {
    @BindView(R.id.jz_video)
    MyJzvdStd jzVideo;
    @BindView(R.id.img_toolbar_left_icon_jiaozi)
    ImageView imgToolbarLeftIconJiaozi;
    int type;
    /**
     * The id from the extras, sent back in the "deletevideo" event.
     */
    int id;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        // Registration is matched by the unregister call in onDestroy. EventBus rejects
        // registering the same subscriber twice, so this must run once per instance.
        EventBus.getDefault().register(OtherActivity.this);
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when a key is absent, so a missing id or type reads as 0.
        id = bundle.getInt("id");
        type = bundle.getInt("type");
        String url = bundle.getString("url");

        jzVideo.setUp(url,
                "");
        jzVideo.startVideo();

    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // FLAG_SECURE stays set until onDestroy clears it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setImmerseLayout();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        imgToolbarLeftIconJiaozi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        EventBus.getDefault().unregister(OtherActivity.this);
    }

    @Override
    public void onBackPressed() {
        // finish is requested before Jzvd.backPress is checked, so the activity closes in both
        // branches.
        finish();
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 在整个Activity的放到后台时，释放所有视频
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Delivered on the main thread. Events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toComplete(BeanImageDelete beanImageDelete) {
        if ("complete".equals(beanImageDelete.getType())) {
            EventBus.getDefault().post(new BeanImageDelete(id, "deletevideo"));
            finish();
        }
    }
}
