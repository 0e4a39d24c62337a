package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.component.gift.GiftModel;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for TUIKit's chat description (passed as an Intent extra): the peer id, conversation type,
 * name and avatar shown in the chat, and the app's gift list for the input bar.
 */
public class ChatInfo implements Serializable {

    private int type;
    private String id;
    private String chatName;
    private String headUrl;
    private List<GiftModel> giftModels;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public List<GiftModel> getGiftModels() {
        return giftModels;
    }

    public void setGiftModels(List<GiftModel> giftModels) {
        this.giftModels = giftModels;
    }
}
