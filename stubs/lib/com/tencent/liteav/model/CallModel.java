package com.tencent.liteav.model;

/**
 * Stand-in for the TRTC calling module's call record, read with Gson from a call message's JSON.
 */
public class CallModel {

    /** The app's call kind (1, 2 or 3), which sets the price and the rating dialog. */
    public int callTaskType;

    /** The user id of the one who placed the call. */
    public String callUserId;
}
