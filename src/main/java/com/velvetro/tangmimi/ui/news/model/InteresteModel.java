/*
 * Holds one page of interested users as data, then a nested data list, one entry per user and
 * invitation pair. Every field has only a getter, so the status of an entry cannot be changed on
 * this object.
 */
package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of one page of the users interested in the signed-in user's invitations.
 */
public class InteresteModel {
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
         * An interested user, the invitation (inviteId, destination) and its status.
         */
        public static class DataBean {
            private int age;
            private String createTime;
            private String destination;
            private int gender;
            private String headImg;
            /**
             * An int id; other invitation classes keep their ids as strings, so compare through a
             * conversion.
             */
            private int inviteId;
            private String nickName;
            /**
             * Read-only here; no setter exists, so a changed status needs a fresh reply.
             */
            private int status;
            private int type;
            private String userId;
            /**
             * Integer, so an absent value is null while the int fields default to 0.
             */
            private Integer vipType;

            public int getAge() {
                return age;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDestination() {
                return destination;
            }

            public int getGender() {
                return gender;
            }

            public String getHeadImg() {
                return headImg;
            }

            public int getInviteId() {
                return inviteId;
            }

            public String getNickName() {
                return nickName;
            }

            public int getStatus() {
                return status;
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
