package cn.jiguang.analytics.android.api;

/**
 * Stand-in for Jiguang JAnalytics: currencies of a purchase event.
 */
public enum Currency {
    CNY
}
