package com.tencent.liteav.model;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TRTC calling module. Video calls cannot be made here: a call is logged and never
 * connects, so no call result (and no call message) ever follows.
 */
public class TRTCAVCallImpl {

    private static final String TAG = "TRTCAVCallImpl";
    private static TRTCAVCallImpl instance;
    private int callTaskType;
    private String selfId;

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCAVCallImpl();
        }
        return instance;
    }

    /** The kind of the next call and the caller's user id. */
    public void setData(int callTaskType, String selfId) {
        this.callTaskType = callTaskType;
        this.selfId = selfId;
    }

    /** Invites a user to a video call; nothing answers. */
    public void call(String userId) {
        Log.i(TAG, "call " + selfId + " -> " + userId + " (type " + callTaskType + "): not connected, no call service here");
    }
}
