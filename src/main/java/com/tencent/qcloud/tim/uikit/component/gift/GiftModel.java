package com.tencent.qcloud.tim.uikit.component.gift;

import java.io.Serializable;

/**
 * A gift from /app/gift/list (read with Gson). chooseType is the picker's selection flag; it is not
 * sent by the server.
 */
public class GiftModel implements Serializable {

    private String id;
    private String giftName;
    private String giftUrl;
    private int coinNum;
    private boolean chooseType;

    public String getId() {
        return id;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public boolean getChooseType() {
        return chooseType;
    }

    public void setChooseType(boolean chooseType) {
        this.chooseType = chooseType;
    }
}
