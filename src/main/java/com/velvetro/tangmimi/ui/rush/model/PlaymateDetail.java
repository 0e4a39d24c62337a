/*
 * Flat holder of one invitation, its author, and the users who applied, in inviteUser. Every field
 * only has a getter except each applicant's status, which a screen can change in place after
 * deciding on an application.
 */
package com.velvetro.tangmimi.ui.rush.model;

import java.util.List;

/**
 * One travel invitation with its author, as the invitation lists show it.
 */
public class PlaymateDetail {
    private int age;
    private String content;
    private String createTime;
    private String departureLimit;
    private String departureTime;
    private String destination;
    private String distance;
    private int gender;
    private String headImg;
    /**
     * Kept as a string here, though AppointmentEntity uses an int id.
     */
    private String id;
    private String imgUrl;
    private String nickName;
    private String target;
    private String title;
    private int type;
    private String userId;
    /**
     * An int, reading 0 when the reply omits it.
     */
    private int videoAuth;
    /**
     * Integer, so an absent value reads as null rather than 0.
     */
    private Integer vipType;
    /**
     * Null when the reply carried no applicants; check before iterating.
     */
    private List<InviteUserBean> inviteUser;

    public int getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartureLimit() {
        return departureLimit;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDestination() {
        return destination;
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

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVideoAuth() {
        return videoAuth;
    }

    public Integer getVipType() {
        return vipType;
    }

    public List<InviteUserBean> getInviteUser() {
        return inviteUser;
    }

    /**
     * A user who applied to join the invitation; status 0 undecided, 1 accepted,
     * 2 refused.
     */
    public static class InviteUserBean {
        private int age;
        private int gender;
        private String headImg;
        /**
         * Held apart from userId; both are separate values of the applicant entry.
         */
        private String id;
        private String nickName;
        /**
         * An int, so it reads 0 when omitted, which the status codes treat as undecided.
         */
        private int status;
        private int type;
        private String userId;
        /**
         * Integer, so an absent value is null rather than 0.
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

        public int getStatus() {
            return status;
        }

        /**
         * Lets a screen store an accept or refuse decision on this entry without fetching the
         * invitation again.
         */
        public void setStatus(int status) {
            this.status = status;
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
