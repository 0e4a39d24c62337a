package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM SDK: a user's IM profile, as the app's backend set it on the IM server.
 * Unset texts are empty, as an account that never set them would have.
 */
public class TIMUserProfile {

    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final int gender;

    TIMUserProfile(String identifier, String nickName, String faceUrl, int gender) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.gender = gender;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getGender() {
        return gender;
    }
}
