package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Tencent IM SDK: a one-to-one conversation of one account with a peer, holding its
 * messages in memory in the order they were added. A message added lands in the peer's conversation
 * with that account too, as the IM server delivers it.
 */
public class TIMConversation {

    private final String owner;
    private final String peer;
    private final List<V2TIMMessage> messages = new ArrayList<>();
    private long lastActive;
    private int unread;

    TIMConversation(String owner, String peer) {
        this.owner = owner;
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

    /** Adds a message, sent or received, here and in the peer's conversation, and tells the listeners. */
    public void addMessage(V2TIMMessage message) {
        add(message);
        if (owner != null && !owner.equals(peer)) {
            TIMManager.getInstance().conversationOf(peer, owner).add(message);
        }
    }

    private void add(V2TIMMessage message) {
        messages.add(message);
        if (message.getSender() != null && !message.getSender().equals(owner)) {
            unread++;
        }
        lastActive = System.nanoTime();
        changed();
    }

    public boolean removeMessage(V2TIMMessage message) {
        boolean removed = messages.remove(message);
        changed();
        return removed;
    }

    /** Messages received since the conversation was last read. */
    public long getUnreadMessageNum() {
        return unread;
    }

    /** Marks every message read and, if any was unread, tells the listeners. */
    public void setReadMessage() {
        if (unread > 0) {
            unread = 0;
            changed();
        }
    }

    /** Tells the listeners, which follow the signed-in user's conversations only. */
    private void changed() {
        if (Objects.equals(owner, TIMManager.getInstance().getLoginUser())) {
            TIMManager.getInstance().notifyChanged(peer);
        }
    }

    long getLastActive() {
        return lastActive;
    }
}
