package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's conversation row: the peer, its title, the newest message and the count of
 * unread messages.
 */
public class ConversationInfo {

    private final String id;
    private final String title;
    private final MessageInfo lastMessage;
    private final int unRead;

    public ConversationInfo(String id, String title, MessageInfo lastMessage, int unRead) {
        this.id = id;
        this.title = title;
        this.lastMessage = lastMessage;
        this.unRead = unRead;
    }

    public String getId() {
        return id;
    }

    /** The peer's nickname in the IM server's profile, else the peer id. */
    public String getTitle() {
        return title;
    }

    /** The newest message, or null for a conversation without messages. */
    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public int getUnRead() {
        return unRead;
    }

    /** The avatar: one URL, the peer's cached face URL ("" when none is known). */
    public List<Object> getIconUrlList() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(id);
        List<Object> urls = new ArrayList<>();
        urls.add(profile == null ? "" : profile.getFaceUrl());
        return urls;
    }
}
