/*
 * Holds one page of applications as data, then a nested data list, one entry per applicant. Every
 * field has only a getter, so callers read the entries as they arrived and cannot change them.
 */
package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of one page of the applications to join the signed-in user's invitations.
 */
public class InteractionApplyModel {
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
         * An application: who applied, when, and the contact they left in content.
         */
        public static class DataBean {
            private int age;
            /**
             * Identifies the applicant; the class has no separate userId field.
             */
            private String applyUserId;
            private String content;
            private String createTime;
            private int gender;
            private String headImg;
            private String nickName;
            private int type;
            /**
             * Integer, so an absent value is null while the int fields above default to 0.
             */
            private Integer vipType;

            public int getAge() {
                return age;
            }

            public String getApplyUserId() {
                return applyUserId;
            }

            public String getContent() {
                return content;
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
