/*
 * Event carrying a user id and whether the local side hung up; both are set at construction and
 * only read afterwards.
 */
package com.tencent.qcloud.tim.uikit.other;

public class VideoCallEvent {

    private String userId;

    private boolean isSelfHangup;

    public boolean isSelfHangup() {
        return isSelfHangup;
    }

    public VideoCallEvent(String userId,boolean isSelfHangup) {
        this.userId = userId;
        this.isSelfHangup = isSelfHangup;
    }

    public String getUserId() {
        return userId;
    }
}
