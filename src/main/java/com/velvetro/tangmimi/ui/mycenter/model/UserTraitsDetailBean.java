/*
 * Holds one trait post together with its author, flattened into a single DataBean, so the post
 * fields (content, imgUrl, fileUrl, likes) and the author fields (nickname, age, gender, headImg)
 * sit side by side. chatFlag is the only field with a setter.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

/**
 * Reply of one trait post with its author.
 */
public class UserTraitsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The post and its author; chatFlag is set once chat is unlocked.
     */
    public static class DataBean {
        private int age;
        private boolean chatFlag;
        private String content;
        private String fileUrl;
        private int gender;
        private String headImg;
        private String imgUrl;
        /**
         * An int rather than a boolean, so it is tested by value; the like count is the separate
         * likes field.
         */
        private int isLike;
        private int likes;
        /**
         * Spelled nickname, while the other user replies in this package use nickName; the two
         * cannot share one accessor name.
         */
        private String nickname;
        private String qualityName;
        private int videoAuth;
        /**
         * Boxed, so it is null when the reply omits it; check it before unboxing.
         */
        private Integer vipType;

        public int getAge() {
            return age;
        }

        public boolean isChatFlag() {
            return chatFlag;
        }

        /**
         * Changes only this parsed copy, so the screen can show chat as open without fetching the
         * post again.
         */
        public void setChatFlag(boolean chatFlag) {
            this.chatFlag = chatFlag;
        }

        public String getContent() {
            return content;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getGender() {
            return gender;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getLikes() {
            return likes;
        }

        public String getNickname() {
            return nickname;
        }

        public String getQualityName() {
            return qualityName;
        }

        public int getVideoAuth() {
            return videoAuth;
        }

        public Integer getVipType() {
            return vipType;
        }
    }
}
