/*
 * CountDownTimer whose tick and finish callbacks do nothing. timerStart can record the wall-clock
 * start time, always clears the static first-entry flag, and then starts counting.
 */
package com.velvetro.tangmimi.widget;

import android.os.CountDownTimer;

public class VerificationCountDownTimer extends CountDownTimer {

    /**
     * Static, so every instance shares it. It is set only when timerStart is called with true.
     */
    public static long curMillis;
    public static boolean FLAG_FIRST_IN = true;

    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void timerStart(boolean flag) {
        if (flag) {
            curMillis = System.currentTimeMillis();
        }
        FLAG_FIRST_IN = false;
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

}
