/*
 * Holds one page of trip announcements as data, then a nested data list, one entry per trip. Every
 * field but onClickType only has a getter; onClickType is the only state the client writes.
 */
package com.velvetro.tangmimi.ui.rush.model;

import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

/**
 * Reply of one page of trip announcements.
 */
public class AppointmentEntity {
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
         * One trip with its author; onClickType is set on the client.
         */
        public static class DataBean {
            private int age;
            private String arriveTime;
            private String bgUrl;
            private String content;
            private String destination;
            private int gender;
            private String headImg;
            /**
             * An int id, unlike the string ids in PlaymateDetail and the invitation classes.
             */
            private int id;
            private String nickName;
            private String occupation;
            /**
             * An int that reads 0 until setOnClickType is called, since the client sets it.
             */
            private int onClickType;
            /**
             * Its elements are TraitsListItemBean.DataBean, not the ListBean type
             * AppointmentDetailsEntity uses for the same name.
             */
            private List<TraitsListItemBean.DataBean> qualityList;
            private String startPlace;
            private String travelType;
            private String userId;
            /**
             * Kept as the reply's text; nothing here parses it.
             */
            private String createTime;
            private int type;
            private int videoAuth;
            /**
             * Integer, so an absent value reads as null; the int fields read 0.
             */
            private Integer vipType;

            public int getAge() {
                return age;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public String getBgUrl() {
                return bgUrl;
            }

            public String getContent() {
                return content;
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

            public int getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getOccupation() {
                return occupation;
            }

            public int getOnClickType() {
                return onClickType;
            }

            /**
             * Changes only this entry in memory; nothing here sends it back.
             */
            public void setOnClickType(int onClickType) {
                this.onClickType = onClickType;
            }

            public List<TraitsListItemBean.DataBean> getQualityList() {
                return qualityList;
            }

            public String getStartPlace() {
                return startPlace;
            }

            public String getTravelType() {
                return travelType;
            }

            public String getUserId() {
                return userId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getType() {
                return type;
            }

            public int getVideoAuth() {
                return videoAuth;
            }

            public Integer getVipType() {
                return vipType;
            }
        }
    }
}
