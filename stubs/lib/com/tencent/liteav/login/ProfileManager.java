package com.tencent.liteav.login;

/**
 * Stand-in for the TRTC calling module's profile manager: keeps the signed-in user's model in memory.
 */
public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();
    private UserModel userModel;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public UserModel getUserModel() {
        return userModel;
    }
}
