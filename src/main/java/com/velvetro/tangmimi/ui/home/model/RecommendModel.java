package com.velvetro.tangmimi.ui.home.model;

/**
 * Reply of the traits recommended on the home tab.
 */
public class RecommendModel {
    /**
     * A recommended trait: name, description, how many like it, and its two images.
     */
    public static class DataBean {
        private String describe;
        private String img;
        private String imgUrl;
        private String like;
        private String name;

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLike() {
            return like;
        }

        public String getName() {
            return name;
        }
    }
}
