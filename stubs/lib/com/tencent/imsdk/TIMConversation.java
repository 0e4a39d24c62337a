package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM SDK: a one-to-one conversation of the signed-in user, holding its messages
 * in memory in the order they were added.
 */
public class TIMConversation {

    private final String peer;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private long lastActive;
    private int unread;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public List<V2TIMMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /** The newest message, or null. */
    public V2TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Adds a message, sent or received, and tells the listeners. */
    public void addMessage(V2TIMMessage message) {
        messages.add(message);
        if (message.getSender() != null && !message.getSender().equals(TIMManager.getInstance().getLoginUser())) {
            unread++;
        }
        lastActive = System.nanoTime();
        TIMManager.getInstance().notifyChanged(peer);
    }

    public boolean removeMessage(V2TIMMessage message) {
        boolean removed = messages.remove(message);
        TIMManager.getInstance().notifyChanged(peer);
        return removed;
    }

    /** Messages received since the conversation was last read. */
    public long getUnreadMessageNum() {
        return unread;
    }

    /** Marks every message read. */
    public void setReadMessage() {
        unread = 0;
    }

    long getLastActive() {
        return lastActive;
    }
}
