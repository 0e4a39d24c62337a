/*
 * Shows a queue-wait screen with an hours, minutes and seconds countdown and closes itself when it
 * runs out. startActivity passes the seconds as the string extra "data" and an optional text
 * "msg". onCreateViewAfter parses the seconds, draws them and sends the first message to handler.
 * Each message lowers the shared time field by one, redraws it and schedules the next one a second
 * later until time reaches zero, then the activity finishes. onDestroy removes pending messages so
 * no tick runs after the screen is gone.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.QuestionFeedbackActivity;

public class RegisterWaitActivity extends BaseActivity {

    public static void startActivity(Context context, String data,String message) {
        Intent intent = new Intent(context, RegisterWaitActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("msg", message);
        ActivityUtils.startActivity(intent);

    }
    @BindView(R.id.hour)
    TextView hourTv;
    @BindView(R.id.minute)
    TextView minuteTv;
    @BindView(R.id.second)
    TextView secondTv;
    @BindView(R.id.text1)
    TextView text1;

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_register_wait;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.lxkf).setOnClickListener(view -> {
            //联系客服
            QuestionFeedbackActivity.openActivity(mActivity, QuestionFeedbackActivity.class, null);
        });
        String msg=getIntent().getStringExtra("msg");
        // With no "msg" extra, a default queue text is shown instead.
        text1.setText(msg==null?"排队等待注册中...":msg);
        // "data" must be a decimal integer string. Integer.parseInt throws NumberFormatException
        // on null or non-numeric text.
        time = Integer.parseInt(getIntent().getStringExtra("data"));
        // A value of zero or less closes the screen at once.
        if (time > 0) {
            setData(time);
            Message message = handler.obtainMessage();
            message.what = 1;
            // The first tick is sent with no delay, so the displayed value drops by one right
            // away. For "3" the screen shows 03, then 02 at once, 01 and 00 a second apart, and it
            // finishes one second after 00.
            handler.sendMessage(message);
        } else {
            finish();
        }
    }

    /**
     * Remaining seconds, shared by onCreateViewAfter and the handler. Both run on the main thread.
     */
    long time;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // The old value is compared before the decrement. At 0 the test fails, time
                    // becomes -1 and the screen finishes.
                    if (time-->0) {
                        setData(time);
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        finish();
                    }
                    break;
                default:break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
    }

    /**
     * Splits seconds into parts and pads each part below 10 with a leading zero. For 3725, hour is
     * 1, minute is 125/60 = 2 and sec is 125 - 120 = 5, giving 01:02:05.
     */
    private void setData(long second) {
        long hour = second / 3600;
        long minute;
        long sec;
        minute = (second - hour * 3600) / 60;
        sec = second - hour * 3600 -
                minute * 60;
        hourTv.setText((hour > 9 ? "" : "0") + hour);
        minuteTv.setText((minute > 9 ? "" : "0") + minute);
        secondTv.setText((sec > 9 ? "" : "0") + sec);
    }
}
