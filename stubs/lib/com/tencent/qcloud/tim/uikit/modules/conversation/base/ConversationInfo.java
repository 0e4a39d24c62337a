package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Stand-in for TUIKit's conversation row: the peer and the newest message.
 */
public class ConversationInfo {

    private final String id;
    private final MessageInfo lastMessage;

    public ConversationInfo(String id, MessageInfo lastMessage) {
        this.id = id;
        this.lastMessage = lastMessage;
    }

    public String getId() {
        return id;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }
}
