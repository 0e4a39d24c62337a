package com.tencent.qcloud.tim.uikit.other;

/**
 * The JSON of a custom (call record) message: data holds the call model as a second JSON string,
 * inviteID the call invitation it belongs to.
 */
public class MessageCustomBean {

    private String data;
    private String inviteID;

    public String getData() {
        return data;
    }

    public String getInviteID() {
        return inviteID;
    }
}
