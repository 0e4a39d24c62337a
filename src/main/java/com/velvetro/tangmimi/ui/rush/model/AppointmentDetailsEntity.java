/*
 * Holds one trip and its author under data. Most fields are read-only, but account and seeFlag
 * have setters, so a screen can record a purchase on the object it already holds instead of
 * fetching the trip again.
 */
package com.velvetro.tangmimi.ui.rush.model;

import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

/**
 * Reply of one trip announcement with its author.
 */
public class AppointmentDetailsEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The trip and its author. seeFlag and account are set once the phone number is
     * bought.
     */
    public static class DataBean {
        /**
         * Null until set, either by the reply or through setAccount.
         */
        private String account;
        private int age;
        /**
         * A separate int from seeFlag; nothing here ties the two together.
         */
        private int agreeSee;
        private String arriveTime;
        private String bgDetailsUrl;
        private String content;
        private String destination;
        private int gender;
        private String headImg;
        private String nickName;
        private String occupation;
        /**
         * Its elements are TraitsListItemBean.DataBean.ListBean, while AppointmentEntity's list
         * uses TraitsListItemBean.DataBean, so the two trip classes cannot share one list adapter
         * unchanged.
         */
        private List<TraitsListItemBean.DataBean.ListBean> qualityList;
        /**
         * A primitive boolean, so it reads false when the reply omits it.
         */
        private boolean seeFlag;
        private String startPlace;
        private String travelType;
        private String userId;

        public String getAccount() {
            return account;
        }

        /**
         * Lets a screen store the bought number in place.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public int getAge() {
            return age;
        }

        public int getAgreeSee() {
            return agreeSee;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public String getBgDetailsUrl() {
            return bgDetailsUrl;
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

        public String getNickName() {
            return nickName;
        }

        public String getOccupation() {
            return occupation;
        }

        public List<TraitsListItemBean.DataBean.ListBean> getQualityList() {
            return qualityList;
        }

        public boolean isSeeFlag() {
            return seeFlag;
        }

        /**
         * Set together with account, so isSeeFlag and getAccount agree on this object.
         */
        public void setSeeFlag(boolean seeFlag) {
            this.seeFlag = seeFlag;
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
    }
}
