/*
 * Holds the signed-in user as one DataBean inside a wrapper. Both classes are Serializable, so a
 * User can be put into an intent extra whole. Serializing the wrapper also serializes data, which
 * is why DataBean must implement Serializable as well. Most fields have a getter and setter pair,
 * so code can rebuild or patch a user field by field. headImg and nickName have only getters, so
 * they are filled only when a reply is parsed.
 */
package com.velvetro.tangmimi.ui.login.model;

import java.io.Serializable;

/**
 * The signed-in user as the login replies carry it; also rebuilt from the stored
 * preferences by ReturnUtil.getUser and passed between screens as an extra.
 */
public class User implements Serializable {
    /**
     * Stays null until a reply fills it or setData is called, so callers of getData must handle
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user: ids and token, gender (1 man, 2 woman), member type, and what of the
     * profile is filled in (headImg, birthday, qualityStatus).
     */
    public static class DataBean implements Serializable {
        private String account;
        /**
         * Fields a reply leaves out keep Java defaults: the ints are 0 and the Strings are null. A
         * missing gender therefore reads as 0, which is neither 1 nor 2.
         */
        private int beautyType;
        private String birthday;
        private int gender;
        private String happyModel;
        private String headImg;
        private int invitationState;
        private String label;
        private String nickName;
        /**
         * A reply without this key reads as false, the same as an unfilled profile.
         */
        private boolean qualityStatus;
        private String sign;
        private String token;
        private int type;
        private String uid;
        private int videoAuth;
        private int vipAuth;
        private int yearVip;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getBeautyType() {
            return beautyType;
        }

        public void setBeautyType(int beautyType) {
            this.beautyType = beautyType;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHappyModel() {
            return happyModel;
        }

        public void setHappyModel(String happyModel) {
            this.happyModel = happyModel;
        }

        /**
         * There is no setter, so a user rebuilt through setters always has a null headImg.
         */
        public String getHeadImg() {
            return headImg;
        }

        public int getInvitationState() {
            return invitationState;
        }

        public void setInvitationState(int invitationState) {
            this.invitationState = invitationState;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Like headImg, this field can only come from a parsed reply.
         */
        public String getNickName() {
            return nickName;
        }

        public boolean isQualityStatus() {
            return qualityStatus;
        }

        public void setQualityStatus(boolean qualityStatus) {
            this.qualityStatus = qualityStatus;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * The token is kept with the rest of the profile, so it travels with any User passed
         * between screens.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getVideoAuth() {
            return videoAuth;
        }

        public void setVideoAuth(int videoAuth) {
            this.videoAuth = videoAuth;
        }

        public int getVipAuth() {
            return vipAuth;
        }

        public void setVipAuth(int vipAuth) {
            this.vipAuth = vipAuth;
        }

        public int getYearVip() {
            return yearVip;
        }

        /**
         * Like the other int flags, yearVip is 0 until a reply or this setter fills it.
         */
        public void setYearVip(int yearVip) {
            this.yearVip = yearVip;
        }
    }
}
