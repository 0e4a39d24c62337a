/*
 * Holds one page of blocked users as data, then a nested data list, one entry per user. Only
 * getters exist, so the rest of the program reads these values and never changes them.
 */
package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of one page of the users the signed-in user has blocked.
 */
public class BlackListInfo {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        /**
         * No setter; stays null when the reply carried no list, so callers check before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A blocked user.
         */
        public static class DataBean {
            /**
             * Primitive int fields read 0 when the reply omits them.
             */
            private int age;
            private String cityName;
            private int gender;
            private String headImg;
            private String nickName;
            private int type;
            private String userId;
            /**
             * Integer rather than int, so an absent value reads as null instead of 0.
             */
            private Integer vipType;

            public int getAge() {
                return age;
            }

            public String getCityName() {
                return cityName;
            }

            public int getGender() {
                return gender;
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

            public String getUserId() {
                return userId;
            }

            public Integer getVipType() {
                return vipType;
            }
        }
    }
}
