package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's conversation manager: the signed-in user's conversation list, read from the
 * IM stand-in (TIMManager) each time, so it always shows the newest message of each.
 */
public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Conversations that have messages, most recently active first. */
    public List<ConversationInfo> getConversationList() {
        List<ConversationInfo> list = new ArrayList<>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            V2TIMMessage last = conversation.getLastMsg();
            if (last != null) {
                list.add(new ConversationInfo(conversation.getPeer(), new MessageInfo(last)));
            }
        }
        return list;
    }

    public void deleteConversation(String id, boolean isGroup) {
        TIMManager.getInstance().deleteConversation(id);
    }

    /**
     * Releases the kit's state when the session ends. This stand-in caches nothing: the
     * conversations stay with the IM stand-in, as they would stay on the IM server.
     */
    public void destroyConversation() {
    }
}
