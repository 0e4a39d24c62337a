/*
 * Holds one page of greetings as data, then a nested data list, one entry per greeting. Every
 * field has only a getter, so a screen cannot mark a greeting read on this object itself.
 */
package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of one page of the users who greeted the signed-in user.
 */
public class InteractionHello {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        /**
         * Null when the reply carried no list; check before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A greeting: who sent it and when; newMsg 2 once it has been read.
         */
        public static class DataBean {
            private int age;
            /**
             * Identifies the user who sent the greeting.
             */
            private String applyUserId;
            private String createTime;
            private int gender;
            private String headImg;
            /**
             * An int, so an absent value reads as 0, which is not the read value.
             */
            private int newMsg;
            private String nickName;
            private int type;
            /**
             * Integer, so an absent value is null rather than 0.
             */
            private Integer vipType;

            public int getAge() {
                return age;
            }

            public String getApplyUserId() {
                return applyUserId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getGender() {
                return gender;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getNewMsg() {
                return newMsg;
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
