package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Tencent IM SDK's manager. With no IM server here it is the one place that keeps the
 * signed-in user and, as the server would, every account's conversations in memory: signing in
 * shows that user's own. Callbacks and change notices are delivered on the main looper.
 */
public class TIMManager {

    /** Error code for calls that need a signed-in user. */
    public static final int ERR_NOT_LOGGED_IN = 1;
    /** Error code for a sign-in without user id or signature. */
    public static final int ERR_INVALID_PARAMETERS = 2;

    /** Told when a conversation gains or loses a message, or is deleted. */
    public interface ConversationListener {
        void onConversationChanged(String peer);
    }

    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, TIMConversation>> accounts = new ConcurrentHashMap<>();
    private Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<ConversationListener> listeners = new ArrayList<>();
    private String loginUser;
    private TIMOfflinePushSettings offlinePushSettings;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            mainHandler.post(() -> callBack.onError(ERR_INVALID_PARAMETERS, "user id or sig is empty"));
            return;
        }
        conversations = accounts.computeIfAbsent(identifier, id -> new LinkedHashMap<>());
        loginUser = identifier;
        mainHandler.post(callBack::onSuccess);
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        conversations = new LinkedHashMap<>();
        mainHandler.post(callBack::onSuccess);
    }

    /** The signed-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    /** The signed-in user's conversations, most recently active first. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getLastActive(), a.getLastActive()));
        return list;
    }

    /** The conversation with this peer, created empty on first use. */
    public TIMConversation getConversation(String peer) {
        return conversations.computeIfAbsent(peer, id -> new TIMConversation(loginUser, id));
    }

    /** The IM server's side: the owner's conversation with the peer, created empty on first use. */
    TIMConversation conversationOf(String owner, String peer) {
        return accounts.computeIfAbsent(owner, id -> new LinkedHashMap<>())
                .computeIfAbsent(peer, id -> new TIMConversation(owner, id));
    }

    /** The IM server's side: the app's backend made this account; it starts with no conversations. */
    public void importAccount(String id) {
        accounts.remove(id);
    }

    public boolean deleteConversation(String peer) {
        boolean removed = conversations.remove(peer) != null;
        notifyChanged(peer);
        return removed;
    }

    public void addConversationListener(ConversationListener listener) {
        listeners.add(listener);
    }

    public void removeConversationListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    void notifyChanged(String peer) {
        for (ConversationListener listener : new ArrayList<>(listeners)) {
            mainHandler.post(() -> listener.onConversationChanged(peer));
        }
    }
}
