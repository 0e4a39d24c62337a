package com.velvetro.tangmimi.ui.home.model;

/**
 * Reply of giveGift; data is the giver's coin balance after the gift.
 */
public class GiveGiftModel {
    private String data;

    public String getData() {
        return data;
    }
}
