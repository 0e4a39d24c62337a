package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for TUIKit's message wrapper: what the chat list shows of one IM message.
 */
public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_LOCATION = 96;
    public static final int MSG_TYPE_CUSTOM = 128;
    /** Status of a message the IM stand-in holds: sent (it keeps no sending, failed or revoked ones). */
    public static final int MSG_STATUS_SEND_SUCC = 2;

    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public int getMsgType() {
        if (timMessage.getLocationElem() != null) {
            return MSG_TYPE_LOCATION;
        }
        return timMessage.getCustomElem() != null ? MSG_TYPE_CUSTOM : MSG_TYPE_TEXT;
    }

    /** The text of a text message, the extension of a custom one (a call record's status); else null. */
    public Object getExtra() {
        if (timMessage.getCustomElem() != null) {
            return timMessage.getCustomElem().getExtension();
        }
        return timMessage.getTextElem() == null ? null : timMessage.getTextElem().getText();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public int getStatus() {
        return MSG_STATUS_SEND_SUCC;
    }

    /** The IM stand-in has one-to-one conversations only. */
    public boolean isGroup() {
        return false;
    }

    /** Sent by the signed-in user. */
    public boolean isSelf() {
        return timMessage.getSender() != null && timMessage.getSender().equals(TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.getTimestamp();
    }
}
