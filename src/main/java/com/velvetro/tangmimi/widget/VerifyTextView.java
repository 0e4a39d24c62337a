/*
 * Text view that runs a resend countdown. onClickCheckListener starts a java.util.Timer that fires
 * once a second; its task sends the current count to a Handler on the thread that built the view
 * and then decrements it. The handler shows the count greyed out and unclickable. At zero it
 * restores the blue, clickable resend text and stops the timer. Detaching cancels a running
 * countdown and marks it paused, and reattaching resumes it from the remaining count.
 */
package com.velvetro.tangmimi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.velvetro.tangmimi.R;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyTextView extends AppCompatTextView {
    /**
     * Seconds left. initTimer sets it to 60, and the zero branch sets it to 10, but the next start
     * overwrites that with 60.
     */
    private int time = 10;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * True only between a detach that cancelled a running countdown and the next attach.
     */
    private boolean paused;

    public VerifyTextView(Context context) {
        super(context);
    }

    public VerifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void onClickCheckListener() {
        initTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // time is not reset here, so the countdown carries on from where the detach stopped it.
        if (paused) {
            paused = false;
            timer = new Timer();
            timerTask = new MyTimerTask();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timerTask != null) {
            stopTimer();
            // Drops count messages already queued, so none rewrite the text after detach.
            handler.removeCallbacksAndMessages(null);
            paused = true;
        }
        super.onDetachedFromWindow();
    }

    private void initTimer() {
        // A countdown already running is left alone, so repeated clicks don't stack timers.
        if (timerTask != null) {
            return;
        }
        time = 60;
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new MyTimerTask();
        }
        // Delay 0 and period 1000 ms: the first message shows 60 at once.
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        // Nulling both makes later starts build new objects, because a cancelled Timer or
        // TimerTask cannot be scheduled again.
        timer = null;
        timerTask = null;
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            message.what = 0;
            // The value is sent before it is decremented. Starting from 60, the text reads 60, 59,
            // … 1, and the message carrying 0 ends the countdown.
            message.arg1 = time;
            time--;
            handler.sendMessage(message);
        }
    }

    @SuppressLint({"HandlerLeak", "SetTextI18n"})
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int arg1 = msg.arg1;
                    setClickable(false);
                    setTextColor(ContextCompat.getColor(getContext(), R.color.color_999));
                    SpannableString spannableString = new SpannableString("重新发送" + arg1 + "s");
                    setText(spannableString);
                    // At zero, the countdown text set just above is replaced by the plain resend
                    // label.
                    if (arg1 <= 0) {
                        setText("重新发送");
                        setTextColor(ContextCompat.getColor(getContext(), R.color.color_main_blue));
                        setClickable(true);
                        time = 10;
                        setClickable(true);
                        stopTimer();
                    } else {
                        setClickable(false);
                    }
                    break;
            }
        }
    };
}
