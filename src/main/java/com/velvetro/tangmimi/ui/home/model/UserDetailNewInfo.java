/*
 * Holds a user's profile as the newer profile reply carries it. The shape follows UserDetailModel,
 * but the traits come grouped in a quality map, with each trait class and its count plus the trait
 * posts, and the dynamics come only as a count. Gift items reuse UserDetailModel's nested type.
 * Apart from the account and the four flags, the only client-writable state is the choose mark on
 * a trait class. That class is also the only type here with a constructor, so the client can build
 * class chips of its own and flip them as the filter changes.
 */
package com.velvetro.tangmimi.ui.home.model;

import com.velvetro.tangmimi.ui.mycenter.model.MeModel;

import java.util.List;

/**
 * Reply of a user's profile (/app/home/details).
 */
public class UserDetailNewInfo {
    /**
     * Stays null when the reply has no data object; callers must check it before reading any
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The profile. The flags (blackFlag, followFlag, chatFlag, seeFlag) and account are
     * changed in place by the screen after each action.
     */
    public static class DataBean {
        private String account;
        private int age;
        private int agreeSee;
        private List<MeModel.DataBean.UserAlbumBean> albumList;
        private String authCarNum;
        private String authUrl;
        private String authUrlImg;
        private boolean blackFlag;
        private boolean chatFlag;
        private String cityName;
        private String drink;
        private String drive;
        /**
         * A count only; the dynamics themselves are not part of this reply, unlike the list in
         * UserDetailModel.
         */
        private int dynamicNum;
        private String feeling;
        private int followFlag;
        private int gender;
        /**
         * Uses UserDetailModel's nested gift type, so a change there changes how gifts parse here.
         */
        private List<UserDetailModel.DataBean.giftListBean> giftList;
        private String happyModel;
        private String headImg;
        private String height;
        private String income;
        private String label;
        private String nickName;
        private String occupation;
        /**
         * Null when the reply has no quality map; then neither the trait classes nor the posts are
         * available.
         */
        private QualityMapBean qualityMap;
        private String relation;
        private boolean seeFlag;
        private int type;
        private int videoAuth;
        /**
         * Boxed so that a missing value stays null; unboxing it while it is null throws
         * NullPointerException.
         */
        private Integer vipType;
        private String weight;

        public String getAccount() {
            return account;
        }

        /**
         * The screen writes the account back here after an action, so the flags and account stay
         * current without reloading the profile.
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

        public List<MeModel.DataBean.UserAlbumBean> getAlbumList() {
            return albumList;
        }

        public String getAuthCarNum() {
            return authCarNum;
        }

        public String getAuthUrl() {
            return authUrl;
        }

        public String getAuthUrlImg() {
            return authUrlImg;
        }

        public boolean isBlackFlag() {
            return blackFlag;
        }

        public void setBlackFlag(boolean blackFlag) {
            this.blackFlag = blackFlag;
        }

        public boolean isChatFlag() {
            return chatFlag;
        }

        public void setChatFlag(boolean chatFlag) {
            this.chatFlag = chatFlag;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDrink() {
            return drink;
        }

        public String getDrive() {
            return drive;
        }

        public int getDynamicNum() {
            return dynamicNum;
        }

        public String getFeeling() {
            return feeling;
        }

        public int getFollowFlag() {
            return followFlag;
        }

        /**
         * Stores the int as given; other screens reading followFlag see the updated value at once,
         * because the object is shared state.
         */
        public void setFollowFlag(int followFlag) {
            this.followFlag = followFlag;
        }

        public int getGender() {
            return gender;
        }

        public List<UserDetailModel.DataBean.giftListBean> getGiftList() {
            return giftList;
        }

        public String getHappyModel() {
            return happyModel;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getHeight() {
            return height;
        }

        public String getIncome() {
            return income;
        }

        public String getLabel() {
            return label;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOccupation() {
            return occupation;
        }

        public QualityMapBean getQualityMap() {
            return qualityMap;
        }

        public String getRelation() {
            return relation;
        }

        public boolean isSeeFlag() {
            return seeFlag;
        }

        public void setSeeFlag(boolean seeFlag) {
            this.seeFlag = seeFlag;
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

        public String getWeight() {
            return weight;
        }

        /**
         * The user's trait classes with their counts, and the trait posts.
         */
        public static class QualityMapBean {
            private List<QualityCLassBean> qualityCLass;
            /**
             * Posts reuse TraitsDetailInfo's item type, so a post on the profile and one in a
             * paged trait list can be shown and updated by the same code.
             */
            private List<TraitsDetailInfo.DataBean> qualityDynamic;

            public List<QualityCLassBean> getQualityCLass() {
                return qualityCLass;
            }

            public List<TraitsDetailInfo.DataBean> getQualityDynamic() {
                return qualityDynamic;
            }

            /**
             * One trait class and how many traits it holds; choose marks the chip picked as filter.
             */
            public static class QualityCLassBean {
                /**
                 * Not necessarily in the reply; it reads false after parsing unless the client
                 * sets it.
                 */
                private boolean choose;
                /**
                 * A String, not a number, so the count must be parsed before any arithmetic, and
                 * it is null for chips built with the constructor.
                 */
                private String num;
                private String qualityClass;

                /**
                 * Builds a class chip on the client; num stays null, so code that shows the count
                 * must cope with null for such chips.
                 */
                public QualityCLassBean(String qualityClass, boolean choose) {
                    this.qualityClass = qualityClass;
                    this.choose = choose;
                }

                public boolean isChoose() {
                    return choose;
                }

                /**
                 * Changes only this chip; keeping a single chip chosen is up to the caller, which
                 * must clear the others.
                 */
                public void setChoose(boolean choose) {
                    this.choose = choose;
                }

                public String getNum() {
                    return num;
                }

                public String getQualityClass() {
                    return qualityClass;
                }
            }
        }
    }
}
