/*
 * Holds a user's profile as the older profile screen reads it. Most fields have no setter, so they
 * are filled only by reflection, as a JSON parser does. The screen reads the fields through
 * getters and writes back only the account and the four relationship flags, so one instance also
 * serves as that screen's local state between requests. Albums, dynamics and traits reuse item
 * types from the me-page and track packages, so changing those types changes what this reply can
 * hold. The nested gift type is also used by UserDetailNewInfo.
 */
package com.velvetro.tangmimi.ui.home.model;

import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsListItemBean;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;

import java.util.List;

/**
 * Reply of a user's profile as the older profile screen reads it.
 */
public class UserDetailModel {
    /**
     * Stays null when the reply has no data object, so getData can return null and callers must
     * check before reading the profile.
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
        /**
         * Reuses the album item type of the me-page model, so an album entry parses the same way
         * on both screens.
         */
        private List<MeModel.DataBean.UserAlbumBean> albumList;
        private String authCarNum;
        private String authUrl;
        private String authUrlImg;
        private boolean blackFlag;
        private boolean chatFlag;
        private String cityName;
        private String drink;
        private String drive;
        private List<TrackTabDetail> dynamicList;
        private String feeling;
        /**
         * Unlike the other three flags this is an int, so it can hold more than two states;
         * setFollowFlag stores whatever int the screen passes.
         */
        private int followFlag;
        private int gender;
        /**
         * The element type is the lowercase-named nested class below; UserDetailNewInfo refers to
         * it by this path, so renaming or moving it breaks that file too.
         */
        private List<giftListBean> giftList;
        private String headImg;
        private String height;
        private String income;
        private String invite;
        /**
         * Liked traits and own traits share one item type, so the same trait code can show either
         * list.
         */
        private List<TraitsListItemBean.DataBean.ListBean> likeQuality;
        private String nickName;
        private String occupation;
        private List<TraitsListItemBean.DataBean.ListBean> qualityList;
        private String requirement;
        private boolean seeFlag;
        private String sexView;
        private String smoking;
        private String travel;
        private int type;
        private int videoAuth;
        /**
         * Boxed so that a missing value stays null; unboxing it into an int while it is null
         * throws NullPointerException.
         */
        private Integer vipType;
        private String weight;

        public String getAccount() {
            return account;
        }

        /**
         * The account is one of only five fields with a setter; all the others change only when a
         * new reply is parsed.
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

        /**
         * Returns the list held by this model, not a copy, so a caller that edits it also edits
         * the profile.
         */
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

        public List<TrackTabDetail> getDynamicList() {
            return dynamicList;
        }

        public String getFeeling() {
            return feeling;
        }

        /**
         * The screen writes the new follow state here after an action, so later reads see it
         * without refetching the profile.
         */
        public int getFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(int followFlag) {
            this.followFlag = followFlag;
        }

        public int getGender() {
            return gender;
        }

        public List<giftListBean> getGiftList() {
            return giftList;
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

        public String getInvite() {
            return invite;
        }

        public List<TraitsListItemBean.DataBean.ListBean> getLikeQuality() {
            return likeQuality;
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

        public String getRequirement() {
            return requirement;
        }

        public boolean isSeeFlag() {
            return seeFlag;
        }

        public void setSeeFlag(boolean seeFlag) {
            this.seeFlag = seeFlag;
        }

        public String getSexView() {
            return sexView;
        }

        public String getSmoking() {
            return smoking;
        }

        public String getTravel() {
            return travel;
        }

        public int getType() {
            return type;
        }

        public int getVideoAuth() {
            return videoAuth;
        }

        /**
         * May return null, as the field is boxed; compare with equals or check for null before
         * unboxing.
         */
        public Integer getVipType() {
            return vipType;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * A gift the user received, with how many.
         */
        public static class giftListBean {
            /**
             * The int count reads 0 when the field was never set, and the strings read null.
             */
            private String giftName;
            private int giftNum;
            private String giftUrl;

            public String getGiftName() {
                return giftName;
            }

            public int getGiftNum() {
                return giftNum;
            }

            public String getGiftUrl() {
                return giftUrl;
            }
        }
    }
}
