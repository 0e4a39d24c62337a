package cn.jiguang.analytics.android.api;

/**
 * Stand-in for Jiguang JAnalytics: a counted event, named by its id.
 */
public class CountEvent extends Event {

    private final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }
}
