/*
 * Models one page of the users the signed-in user follows, nested two levels deep: data is the
 * page, and data.data is the list with one entry per user. Reading the users therefore takes
 * getData().getData(), and either level can be null. followType is the only field with a setter,
 * so it is the one value the client can change after parsing.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.util.List;

/**
 * Reply of one page of the users the signed-in user follows.
 */
public class FollowModel {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        /**
         * Stays null when the reply has no list, so callers check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A followed user; followType 1 while still followed.
         */
        public static class DataBean {
            private int age;
            private String cityName;
            private int followType;
            private int gender;
            private String headImg;
            private String id;
            private String nickName;
            private int type;
            /**
             * Boxed, so it is null when the reply omits it; unboxing it into an int without a
             * check throws NullPointerException.
             */
            private Integer vipType;

            public int getAge() {
                return age;
            }

            public String getCityName() {
                return cityName;
            }

            public int getFollowType() {
                return followType;
            }

            /**
             * Changes only this parsed copy; the server's state is untouched.
             */
            public void setFollowType(int followType) {
                this.followType = followType;
            }

            public int getGender() {
                return gender;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public int getType() {
                return type;
            }

            public Integer getVipType() {
                return vipType;
            }
        }
    }
}
