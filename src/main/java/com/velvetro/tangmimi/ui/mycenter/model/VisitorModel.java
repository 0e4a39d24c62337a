/*
 * Holds one page of the users who visited the signed-in user's profile, where data.data is the
 * list. Each visitor has a string id, display fields and the last-visit time as text. Nothing is
 * settable.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.util.List;

/**
 * Reply of one page of the users who visited the signed-in user's profile.
 */
public class VisitorModel {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A visitor and the time of the last visit.
         */
        public static class DataBean {
            private int age;
            private int gender;
            private String headImg;
            /**
             * Text, as in FollowModel, but an int in LikeTriatUserListBean.
             */
            private String id;
            private String nickName;
            private int type;
            /**
             * Kept as text in the server's format; sorting by time or reformatting it requires
             * parsing it first.
             */
            private String updateTime;
            /**
             * Boxed, so it is null when absent; unbox only after a null check.
             */
            private Integer vipType;

            public int getAge() {
                return age;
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

            public String getUpdateTime() {
                return updateTime;
            }

            public Integer getVipType() {
                return vipType;
            }
        }
    }
}
