package com.velvetro.tangmimi.ui.home.model;

import java.util.List;

/**
 * One page of a user's trait posts.
 */
public class TraitsDetailInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One trait post. An empty imgUrl means fileUrl holds comma-separated image URLs;
     * otherwise fileUrl is a video and imgUrl its cover. isLiske is 1 when the viewer liked it.
     */
    public static class DataBean {
        private String address;
        private String content;
        private String createTime;
        private String fileUrl;
        private String id;
        private String imgUrl;
        private int isLiske;
        private int likes;
        private String qualityName;

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsLiske() {
            return isLiske;
        }

        public void setIsLiske(int isLiske) {
            this.isLiske = isLiske;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getQualityName() {
            return qualityName;
        }
    }
}
