package com.velvetro.tangmimi.ui.rush.model;

import java.util.List;

/**
 * Reply of the companions an invitation can ask for, for men, women or either.
 */
public class RequiremenGridtEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A kind of companion: gender 1 men, 2 women, 0 either; its name and image.
     */
    public static class DataBean {
        private int gender;
        private int id;
        private String imgUrl;
        private String name;

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }
    }
}
