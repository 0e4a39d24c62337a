package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Stand-in for TUIKit's one-to-one chat manager: knows the open chat and sends its messages into the
 * IM stand-in's conversation with that peer.
 */
public class C2CChatManagerKit {

    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();
    private ChatInfo currentChatInfo;

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
    }

    /** Sends to the open chat; refused with a toast when nobody is signed in or no chat is open. */
    public boolean sendMessage(MessageInfo message) {
        if (TIMManager.getInstance().getLoginUser() == null || currentChatInfo == null) {
            ToastUtil.toastShortMessage("发送失败：未登录");
            return false;
        }
        TIMManager.getInstance().getConversation(currentChatInfo.getId()).addMessage(message.getTimMessage());
        return true;
    }

    public void destroyChat() {
        currentChatInfo = null;
    }
}
