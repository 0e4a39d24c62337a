package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK: one message, holding one text, custom or location element, its sender
 * and the time it was made (seconds).
 */
public class V2TIMMessage {

    private final String sender;
    private final String nickName;
    private final long timestamp = System.currentTimeMillis() / 1000;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private V2TIMLocationElem locationElem;

    public V2TIMMessage(String sender, String nickName, V2TIMTextElem textElem) {
        this(sender, nickName);
        this.textElem = textElem;
    }

    public V2TIMMessage(String sender, String nickName, V2TIMCustomElem customElem) {
        this(sender, nickName);
        this.customElem = customElem;
    }

    public V2TIMMessage(String sender, String nickName, V2TIMLocationElem locationElem) {
        this(sender, nickName);
        this.locationElem = locationElem;
    }

    private V2TIMMessage(String sender, String nickName) {
        this.sender = sender;
        this.nickName = nickName;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMLocationElem getLocationElem() {
        return locationElem;
    }
}
