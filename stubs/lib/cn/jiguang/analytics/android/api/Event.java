package cn.jiguang.analytics.android.api;

/**
 * Stand-in for Jiguang JAnalytics: base of the events reported.
 */
public abstract class Event {
}
