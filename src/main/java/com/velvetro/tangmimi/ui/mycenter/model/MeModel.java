/*
 * Holds the signed-in user's own profile: account, auth state, car auth, coin balance, traits and
 * album. Every type here, down to the album entries, is Serializable, because Java serialization
 * of the whole object fails on any member that is not. Most fields are read-only. agreeSee and
 * visitNum have setters, and so does an album entry's URL, so these can be updated in place
 * without fetching the profile again.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the signed-in user's own profile (/app/personCenter); passed to the settings
 * screen as an extra.
 */
public class MeModel implements Serializable {
    /**
     * Null until the reply fills it; callers check it before reading the profile.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The own profile.
     */
    public static class DataBean implements Serializable {
        private String authUrl;
        private String dueTime;
        private String faceAuth;
        private String headImg;
        private String nickName;
        private int type;
        private int videoAuth;
        /**
         * Boxed, like coinNum and headStatus, so each can be null when absent, and unboxing it
         * without a check throws NullPointerException.
         */
        private Integer vipType;
        private String account;
        private int age;
        private int agreeSee;
        private String authCarImg;
        private String authCarNum;
        private int carAuth;
        private String cityName;
        private Integer coinNum;
        private int gender;
        private Integer headStatus;
        private String height;
        private String income;
        private String occupation;
        /**
         * The element type is TraitsListItemBean's ListBean, which implements Serializable;
         * without that, writing this profile into an extra would throw NotSerializableException.
         */
        private List<TraitsListItemBean.DataBean.ListBean> qualityList;
        /**
         * Its element type is Serializable for the same reason as qualityList.
         */
        private List<UserAlbumBean> userAlbum;
        private int visitNum;

        public String getAuthUrl() {
            return authUrl;
        }

        public String getDueTime() {
            return dueTime;
        }

        public String getFaceAuth() {
            return faceAuth;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public int getType() {
            return type;
        }

        public int getVideoAuth() {
            return videoAuth;
        }

        public Integer getVipType() {
            return vipType;
        }

        public String getAccount() {
            return account;
        }

        public int getAge() {
            return age;
        }

        public int getAgreeSee() {
            return agreeSee;
        }

        /**
         * Changes only this local copy; the server keeps its own value until it is told
         * separately.
         */
        public void setAgreeSee(int agreeSee) {
            this.agreeSee = agreeSee;
        }

        public String getAuthCarImg() {
            return authCarImg;
        }

        public String getAuthCarNum() {
            return authCarNum;
        }

        public int getCarAuth() {
            return carAuth;
        }

        public String getCityName() {
            return cityName;
        }

        public Integer getCoinNum() {
            return coinNum;
        }

        public int getGender() {
            return gender;
        }

        public Integer getHeadStatus() {
            return headStatus;
        }

        public String getHeight() {
            return height;
        }

        public String getIncome() {
            return income;
        }

        public String getOccupation() {
            return occupation;
        }

        public List<TraitsListItemBean.DataBean.ListBean> getQualityList() {
            return qualityList;
        }

        public List<UserAlbumBean> getUserAlbum() {
            return userAlbum;
        }

        public int getVisitNum() {
            return visitNum;
        }

        /**
         * Lets a shown count be changed in place; like agreeSee, it does not reach the server.
         */
        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }

        /**
         * One album photo; passed between screens in a list extra.
         */
        public static class UserAlbumBean implements Serializable {
            private String fileUrl;
            /**
             * Boxed, so an entry can have a null id, for example one built on the client rather
             * than parsed.
             */
            private Integer id;

            public String getFileUrl() {
                return fileUrl;
            }

            /**
             * Only the URL is replaceable; the id stays as parsed.
             */
            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public Integer getId() {
                return id;
            }
        }
    }
}
