/*
 * Holds the plans on sale as a list directly under data, without the page level the list replies
 * above use. Each plan carries price and coinNum as text and day and vipType as ints. selected and
 * chooseType are client-side picking state that the code writes in place.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.util.List;

/**
 * Reply of the plans on sale (VIP terms or coin packs).
 */
public class VipListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One plan; selected and chooseType are set on the client as the user picks.
     */
    public static class DataBean {
        private int chooseType;
        /**
         * Text, like price, so a value such as "30" must be parsed before it is summed or
         * compared.
         */
        private String coinNum;
        private int day;
        private int id;
        private String name;
        private String price;
        private boolean selected;
        private int vipType;

        public int getChooseType() {
            return chooseType;
        }

        /**
         * Overwrites in place whatever the reply sent for this field.
         */
        public void setChooseType(int chooseType) {
            this.chooseType = chooseType;
        }

        public String getCoinNum() {
            return coinNum;
        }

        public int getDay() {
            return day;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Sets only this plan; a single choice means the caller clears every other plan's flag
         * itself.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getVipType() {
            return vipType;
        }
    }
}
