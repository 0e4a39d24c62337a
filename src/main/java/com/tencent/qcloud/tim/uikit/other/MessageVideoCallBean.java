package com.tencent.qcloud.tim.uikit.other;

/**
 * The JSON kept in a call record message's extra: the status text shown on the record.
 */
public class MessageVideoCallBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
