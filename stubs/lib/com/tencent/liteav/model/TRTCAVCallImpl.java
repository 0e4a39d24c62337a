package com.tencent.liteav.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.other.VideoCallEvent;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the TRTC calling module. There is no call service here: a call is logged and lasts
 * until the other phone hangs up, which a test's own call stands in for ({@link #hangUpByPeer}).
 * Then, as the real call does, the call's record is left in the conversation with the peer and
 * {@link VideoCallEvent} is posted.
 */
public class TRTCAVCallImpl {

    private static final String TAG = "TRTCAVCallImpl";
    private static TRTCAVCallImpl instance;
    private int callTaskType;
    private String selfId;
    /** The user called, while the call lasts. */
    private String peer;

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

    /** Invites a user to a video call. */
    public void call(String userId) {
        Log.i(TAG, "call " + selfId + " -> " + userId + " (type " + callTaskType + ")");
        peer = userId;
    }

    /**
     * The other phone hangs up (a test's own call): the call's record, {"inviteID", "data": the
     * CallModel as JSON}, is added to the conversation with the peer as a custom message from the
     * caller, and then VideoCallEvent(peer, true) is posted on the main looper.
     */
    public void hangUpByPeer() {
        if (peer == null) {
            return;
        }
        String ended = peer;
        peer = null;
        CallModel model = new CallModel();
        model.callTaskType = callTaskType;
        model.callUserId = selfId;
        Map<String, String> record = new LinkedHashMap<>();
        record.put("inviteID", UUID.randomUUID().toString());
        record.put("data", new Gson().toJson(model));
        byte[] data = new Gson().toJson(record).getBytes(StandardCharsets.UTF_8);
        TIMManager.getInstance().getConversation(ended).addMessage(new V2TIMMessage(selfId, null, new V2TIMCustomElem(data)));
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new VideoCallEvent(ended, true)));
    }
}
