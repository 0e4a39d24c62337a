/*
 * A plain data holder with getters only. Nothing here sets the fields, so their values come from
 * whatever reads the server reply into it. The nested InviteBean and TravelBean hold the
 * invitation and the trip, and qualityList reuses the traits list's item type.
 */
package com.velvetro.tangmimi.ui.home.model;

import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;

import java.util.List;

/**
 * One user on the home lists: profile line, badges, follow flag, the traits
 * they show and the invitation or trip they are on.
 */
public class HomeTabDetail {
    /**
     * Time, distance and height arrive as text and are returned as they are; nothing here converts
     * or checks them.
     */
    private String activeTime;
    private int age;
    private String cityName;
    private String distance;
    /**
     * followFlag and vipType are boxed, so an absent value stays null and unboxing it throws. The
     * int fields default to 0 instead.
     */
    private Integer followFlag;
    private int gender;
    private String headImg;
    private String height;
    private String id;
    private String income;
    /**
     * invite and travel stay null when the reply carries none.
     */
    private InviteBean invite;
    private String nickName;
    private String occupation;
    /**
     * Elements are the traits list's ListBean. The list stays null when the reply has none.
     */
    private List<TraitsListItemBean.DataBean.ListBean> qualityList;
    private TravelBean travel;
    private int type;
    private int videoAuth;
    private Integer vipType;

    public String getActiveTime() {
        return activeTime;
    }

    public int getAge() {
        return age;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistance() {
        return distance;
    }

    public Integer getFollowFlag() {
        return followFlag;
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

    public String getId() {
        return id;
    }

    public String getIncome() {
        return income;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOccupation() {
        return occupation;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show here too.
     */
    public List<TraitsListItemBean.DataBean.ListBean> getQualityList() {
        return qualityList;
    }

    public TravelBean getTravel() {
        return travel;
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

    /**
     * The user's open invitation: whom they want to go with, and where.
     */
    public static class InviteBean {
        private String destination;
        private String target;

        public String getDestination() {
            return destination;
        }

        public String getTarget() {
            return target;
        }
    }

    /**
     * The user's announced trip: arrival date, destination and travelType
     * ("business" or a leisure trip).
     */
    public static class TravelBean {
        /**
         * arriveTime is a string and is returned unparsed.
         */
        private String arriveTime;
        private String destination;
        private String travelType;

        public String getArriveTime() {
            return arriveTime;
        }

        public String getDestination() {
            return destination;
        }

        public String getTravelType() {
            return travelType;
        }
    }
}
