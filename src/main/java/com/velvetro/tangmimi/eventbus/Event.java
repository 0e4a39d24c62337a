package com.velvetro.tangmimi.eventbus;

/**
 * An EventBus event named by one of the EventCode values; BaseActivity and BaseFragment hand it to
 * receiveEvent.
 */
public class Event {

    private final int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
