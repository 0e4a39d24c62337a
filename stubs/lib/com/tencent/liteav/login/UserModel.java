package com.tencent.liteav.login;

/**
 * Stand-in for the TRTC calling module's user model: the signed-in user as the call module knows it.
 */
public class UserModel {

    public String userId;
    public String userSig;
    public String userName;
    public String userAvatar;
    public String phone;
}
