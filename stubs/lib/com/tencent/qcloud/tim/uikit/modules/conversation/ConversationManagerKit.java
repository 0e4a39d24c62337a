package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's conversation manager: the signed-in user's conversation list, read from the
 * IM stand-in (TIMManager) each time, so it always shows the newest message of each. The assistant
 * account the app pins above the list is kept out of it and handed to the assistant listener.
 */
public class ConversationManagerKit {

    /** The assistant (customer service) account pinned above the list. */
    public static final String XIAOMISHU_ID = "spray_travel_cus";

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private ChatManagerKitXiaoMiShuListener xiaoMiShuListener;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Told the assistant conversation (messages or not) each time the list is loaded. */
    public void setXiaoMiShuListener(ChatManagerKitXiaoMiShuListener listener) {
        xiaoMiShuListener = listener;
    }

    /**
     * Conversations that have messages, most recently active first, without the assistant's,
     * which goes to the assistant listener.
     */
    public List<ConversationInfo> getConversationList() {
        List<ConversationInfo> list = new ArrayList<>();
        ConversationInfo assistant = new ConversationInfo(XIAOMISHU_ID, XIAOMISHU_ID, null, 0);
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            if (XIAOMISHU_ID.equals(conversation.getPeer())) {
                assistant = toInfo(conversation);
            } else if (conversation.getLastMsg() != null) {
                list.add(toInfo(conversation));
            }
        }
        if (xiaoMiShuListener != null && TIMManager.getInstance().getLoginUser() != null) {
            xiaoMiShuListener.onRefreshData(assistant);
        }
        return list;
    }

    private static ConversationInfo toInfo(TIMConversation conversation) {
        String peer = conversation.getPeer();
        String title = TIMFriendshipManager.getInstance().profileOf(peer).getNickName();
        V2TIMMessage last = conversation.getLastMsg();
        return new ConversationInfo(peer, TextUtils.isEmpty(title) ? peer : title, last == null ? null : new MessageInfo(last),
                (int) conversation.getUnreadMessageNum());
    }

    public void deleteConversation(String id, boolean isGroup) {
        TIMManager.getInstance().deleteConversation(id);
    }

    /**
     * Releases the kit's state when the session ends: forgets the assistant listener. The
     * conversations stay with the IM stand-in, as they would stay on the IM server.
     */
    public void destroyConversation() {
        xiaoMiShuListener = null;
    }
}
