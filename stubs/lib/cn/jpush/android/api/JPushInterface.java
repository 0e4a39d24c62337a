package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for Jiguang JPush: there is no push service here, so the device never gets a
 * registration id (empty string) and stopping push does nothing.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
    }
}
