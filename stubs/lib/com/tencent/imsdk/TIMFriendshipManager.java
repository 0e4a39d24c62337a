package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM SDK: profile look-ups. No profile server is reachable here, so each user
 * has a blank profile (no nickname, no face URL).
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Delivers one profile per id, in the order asked. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String id : identifiers) {
            profiles.add(new TIMUserProfile(id));
        }
        mainHandler.post(() -> callBack.onSuccess(profiles));
    }

    /** The signed-in user's profile; an error when nobody is signed in. */
    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null) {
            mainHandler.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
        } else {
            mainHandler.post(() -> callBack.onSuccess(new TIMUserProfile(self)));
        }
    }
}
