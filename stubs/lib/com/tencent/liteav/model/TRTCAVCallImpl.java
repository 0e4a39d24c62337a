package com.tencent.liteav.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.other.VideoCallEvent;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Stand-in for the TRTC calling module. There is no call service here: a call is logged and lasts
 * until the other phone hangs up or the user taps hang-up on the module's call screen, for which a
 * test's own call stands in ({@link #hangUpByPeer}, {@link #hangUp}). Then, as the real call does,
 * the call's record is left in the conversation with the peer and {@link VideoCallEvent} is posted;
 * a call the user hung up is reported to the app's server ({@link #server}) to take its price.
 */
public class TRTCAVCallImpl {

    private static final String TAG = "TRTCAVCallImpl";
    private static TRTCAVCallImpl instance;
    /** The app's server, told (caller uid, call type) of a call the caller hung up; the backend stand-in sets it. */
    public static BiConsumer<String, Integer> server;
    private int callTaskType;
    private String selfId;
    /** The user called, while the call lasts. */
    private String peer;
    /** When the call began (elapsed realtime, ms). */
    private long started;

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
        started = SystemClock.elapsedRealtime();
    }

    /** The other phone hangs up (a test's own call): the call ends as {@link #end} tells. */
    public void hangUpByPeer() {
        end(false);
    }

    /** The user taps hang-up on the call screen (a test's own call): the call ends as {@link #end} tells. */
    public void hangUp() {
        end(true);
    }

    /**
     * The call's record, {"inviteID", "data": the CallModel as JSON}, is added to the conversation
     * with the peer as a custom message from the caller, its extension the status the chat shows
     * ({"status": "通话时长 mm:ss"}, how long the call lasted); a call the user hung up is reported
     * to the server; then VideoCallEvent(peer, whether the user hung up) is posted on the main looper.
     */
    private void end(boolean self) {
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
        long seconds = (SystemClock.elapsedRealtime() - started) / 1000;
        String status = String.format(Locale.CHINA, "通话时长 %02d:%02d", seconds / 60, seconds % 60);
        TIMManager.getInstance().getConversation(ended).addMessage(new V2TIMMessage(selfId, null,
                new V2TIMCustomElem(data, new Gson().toJson(Collections.singletonMap("status", status)))));
        if (self && server != null) {
            server.accept(selfId, callTaskType);
        }
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new VideoCallEvent(ended, self)));
    }
}
