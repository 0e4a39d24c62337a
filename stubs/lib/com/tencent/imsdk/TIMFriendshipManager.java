package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Tencent IM SDK: profile look-ups. It also stands for the IM server's profiles, which the
 * app's backend sets ({@link #setProfile}); an account it never set has a blank one. Profiles fetched
 * are kept in a local cache.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMUserProfile> cache = new ConcurrentHashMap<>();
    private final Map<String, TIMUserProfile> server = new ConcurrentHashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Delivers one profile per id, in the order asked. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String id : identifiers) {
            TIMUserProfile profile = profileOf(id);
            cache.put(id, profile);
            profiles.add(profile);
        }
        mainHandler.post(() -> callBack.onSuccess(profiles));
    }

    /** The signed-in user's profile; an error when nobody is signed in. */
    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null) {
            mainHandler.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
        } else {
            TIMUserProfile profile = profileOf(self);
            cache.put(self, profile);
            mainHandler.post(() -> callBack.onSuccess(profile));
        }
    }

    /** The locally cached profile of this user, or null when none was fetched yet. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return cache.get(identifier);
    }

    /** The IM server's side: the app's backend sets an account's nickname, face URL and gender; a cached copy follows. */
    public void setProfile(String id, String nickName, String faceUrl, int gender) {
        server.put(id, new TIMUserProfile(id, nickName, faceUrl, gender));
        cache.replace(id, server.get(id));
    }

    /** The profile the IM server holds for this account (blank when the backend set none). */
    public TIMUserProfile profileOf(String id) {
        return server.getOrDefault(id, new TIMUserProfile(id, "", "", 0));
    }
}
