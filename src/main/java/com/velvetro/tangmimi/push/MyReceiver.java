package com.velvetro.tangmimi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's JPush receiver. Its one caller, the notification settings screen, hands it the
 * sound and vibration choice (setSoundAndVibrate), which it keeps; no push service runs here,
 * so nothing is delivered to it.
 */
public class MyReceiver extends BroadcastReceiver {

    /** Keeps whether pushed notifications ring and vibrate. */
    public static void setSoundAndVibrate(Context context, boolean sound, boolean vibrate) {
        context.getSharedPreferences("push_notification", Context.MODE_PRIVATE).edit()
                .putBoolean("sound", sound).putBoolean("vibrate", vibrate).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
