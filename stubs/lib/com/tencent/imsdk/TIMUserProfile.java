package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM SDK: a user's IM profile. Unset texts are empty, as an account that never
 * set them would have.
 */
public class TIMUserProfile {

    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";
    private int gender;

    public TIMUserProfile(String identifier) {
        this.identifier = identifier;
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
