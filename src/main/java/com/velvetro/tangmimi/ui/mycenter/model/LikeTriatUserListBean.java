/*
 * Wraps one page of the users who like a trait, two levels deep: data is the page, and data.data
 * is the list of users. Each user carries display fields. Distance, height and income are strings,
 * while age, gender, type and the new-user flag are ints. Nothing is settable, so entries stay as
 * parsed.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.util.List;

/**
 * Reply of one page of the users who like a trait.
 */
public class LikeTriatUserListBean {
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
         * One user of the list.
         */
        public static class DataBean {
            private int age;
            /**
             * Text as sent, so any unit or formatting comes from the server; it must be parsed
             * before it can be compared numerically.
             */
            private String distance;
            private int gender;
            private String headImg;
            private String height;
            /**
             * An int here, while FollowModel and VisitorModel carry user ids as strings; code that
             * mixes these lists has to convert one form to the other.
             */
            private int id;
            private String income;
            private int newUser;
            private String nickName;
            private String occupation;
            private int type;
            /**
             * Boxed, so it is null when the reply omits it; unbox only after a null check.
             */
            private Integer vipType;

            public int getAge() {
                return age;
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

            public String getHeight() {
                return height;
            }

            public int getId() {
                return id;
            }

            public String getIncome() {
                return income;
            }

            public int getNewUser() {
                return newUser;
            }

            public String getNickName() {
                return nickName;
            }

            public String getOccupation() {
                return occupation;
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
