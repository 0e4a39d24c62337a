package com.velvetro.tangmimi.ui.home.model;

import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;

import java.util.List;

/**
 * Reply of the gift list: the gifts on offer and the caller's coin balance.
 */
public class GiftListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The gifts and the coin balance.
     */
    public static class DataBean {
        private int coinNum;
        private List<GiftModel> gift;

        public int getCoinNum() {
            return coinNum;
        }

        public List<GiftModel> getGift() {
            return gift;
        }
    }
}
