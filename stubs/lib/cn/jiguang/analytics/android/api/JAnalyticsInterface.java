package cn.jiguang.analytics.android.api;

import android.content.Context;

/**
 * Stand-in for Jiguang JAnalytics: there is no analytics service here, so events are dropped.
 */
public class JAnalyticsInterface {

    public static void onEvent(Context context, Event event) {
    }
}
