package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tencent IM SDK: profile look-ups. No profile server is reachable here, so each user
 * has a blank profile (no nickname, no face URL). Profiles fetched are kept in a local cache.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMUserProfile> cache = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Delivers one profile per id, in the order asked. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String id : identifiers) {
            TIMUserProfile profile = new TIMUserProfile(id);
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
            TIMUserProfile profile = new TIMUserProfile(self);
            cache.put(self, profile);
            mainHandler.post(() -> callBack.onSuccess(profile));
        }
    }

    /** The locally cached profile of this user, or null when none was fetched yet. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return cache.get(identifier);
    }
}
