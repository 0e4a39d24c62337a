/*
 * Shows an animated ripple GIF, then opens MatchResultActivity after a countdown driven by Handler
 * messages. The user passed to start travels as a Serializable extra under "arg_tag" and is read
 * back on creation. onDestroy removes pending countdown messages, so no launch happens after the
 * screen is gone. Back presses use the same two-press-within-2000-ms exit rule as
 * MatchResultActivity.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.login.model.User;

public class MatchingActivity extends BaseActivity {


    private long exitTime;
    private User mUser;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    public static void start(Context context, User user) {
        Intent intent = new Intent(context, MatchingActivity.class);
        intent.putExtra("arg_tag", user);
        context.startActivity(intent);
    }

    /**
     * Countdown counter, read and decremented only by handler's message 1.
     */
    int time = 3;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The post-decrement tests the old value. Starting at 3, messages at 0 s, 1 s and
                // 2 s see 3, 2 and 1 and reschedule. The fourth, at about 3 s, sees 0, starts
                // MatchResultActivity and leaves time at -1.
                if (time-- <= 0) {
                    MatchResultActivity.start(mActivity);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        mUser = (User) getIntent().getSerializableExtra("arg_tag");

        Glide.with(this).asGif().load(R.mipmap.ripple).into(mIvVoice);

        // The first message is sent immediately, and each later one is sent 1000 ms after the
        // previous one is handled.
        handler.sendEmptyMessage(1);
    }


    @Override
    protected void back(View view) {
        if ((System.currentTimeMillis() - exitTime) >= 2000) {
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) >= 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears every queued message, so a countdown still running cannot launch the result
        // screen after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_matching;
    }
}
