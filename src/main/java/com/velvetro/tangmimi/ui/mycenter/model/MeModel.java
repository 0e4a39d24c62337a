package com.velvetro.tangmimi.ui.mycenter.model;

import java.io.Serializable;

/**
 * Reply of the signed-in user's own profile (/app/personCenter).
 */
public class MeModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The own profile.
     */
    public static class DataBean {
        private String authUrl;
        private String dueTime;
        private String faceAuth;
        private String headImg;
        private String nickName;
        private int type;
        private int videoAuth;
        private Integer vipType;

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

        /**
         * One album photo; passed between screens in a list extra.
         */
        public static class UserAlbumBean implements Serializable {
            private String fileUrl;
            private Integer id;

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public Integer getId() {
                return id;
            }
        }
    }
}
