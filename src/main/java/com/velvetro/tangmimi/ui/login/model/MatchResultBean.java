package com.velvetro.tangmimi.ui.login.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the women matched to a new man, with the entry fee plan.
 */
public class MatchResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The match result: some of the matched users, how many match in all, and
     * the plan that unlocks them.
     */
    public static class DataBean {
        private List<ChargeUserBean> chargeUser;
        private MemberBean member;
        private int userCount;

        public List<ChargeUserBean> getChargeUser() {
            return chargeUser;
        }

        public MemberBean getMember() {
            return member;
        }

        public int getUserCount() {
            return userCount;
        }

        /**
         * A matched user. Rows from the reply are item type 1; the closing row the
         * screen adds is type 0.
         */
        public static class ChargeUserBean implements MultiItemEntity {
            private int age;
            private String headImg;
            private String height;
            private String id;
            private int itemType = 1;
            private String label;
            private String nickName;
            private String occupation;
            private String qualityName;

            public int getAge() {
                return age;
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

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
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

            public String getQualityName() {
                return qualityName;
            }
        }

        /**
         * The plan that unlocks the matches: its id, name, price and the coins it gives.
         */
        public static class MemberBean implements Serializable {
            private String coinNum;
            private String id;
            private String name;
            private String price;

            public String getCoinNum() {
                return coinNum;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
