/*
 * Holds one invitation and its author under data. Every field has only a getter except isWant,
 * which a screen can flip after the viewer marks interest.
 */
package com.velvetro.tangmimi.ui.track.model;

/**
 * Reply of one travel invitation with its author.
 */
public class InviteDetailModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The invitation; isWant is 1 once the viewer said they are interested.
     */
    public static class DataBean {
        private int age;
        private String content;
        private String createTime;
        /**
         * Held apart from gender: gender belongs to the author.
         */
        private int departureGender;
        private String departureLimit;
        private String departureTime;
        private String destination;
        private String distance;
        private int gender;
        private String headImg;
        private String imgUrl;
        /**
         * An int, so an absent value reads 0, which is not the interested value.
         */
        private int isWant;
        private String nickName;
        private String target;
        private String title;
        private int type;
        private String userId;
        private int videoAuth;
        /**
         * Integer, so an absent value is null while the int fields read 0.
         */
        private Integer vipType;

        public int getAge() {
            return age;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDepartureGender() {
            return departureGender;
        }

        public String getDepartureLimit() {
            return departureLimit;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getDestination() {
            return destination;
        }

        public String getDistance() {
            return distance;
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

        public int getIsWant() {
            return isWant;
        }

        /**
         * Changes only this copy in memory; nothing here sends it back.
         */
        public void setIsWant(int isWant) {
            this.isWant = isWant;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public int getVideoAuth() {
            return videoAuth;
        }

        public Integer getVipType() {
            return vipType;
        }
    }
}
