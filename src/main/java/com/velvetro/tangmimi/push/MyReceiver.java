package com.velvetro.tangmimi.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velvetro.tangmimi.R;

/**
 * The app's push receiver: shows a pushed message (extras "title" and "message") as a
 * notification, with the sound and vibration the user chose on the notification settings screen
 * (kept by setSoundAndVibrate).
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String PREFS = "push_notification";
    private static final String CHANNEL = "push";

    /** Keeps whether pushed notifications ring and vibrate. */
    public static void setSoundAndVibrate(Context context, boolean sound, boolean vibrate) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("sound", sound).putBoolean("vibrate", vibrate).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (message == null) {
            return;
        }
        boolean sound = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("sound", true);
        boolean vibrate = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("vibrate", true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(message)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .build();
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
