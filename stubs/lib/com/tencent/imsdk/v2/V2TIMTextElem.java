package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK: the text of a text message.
 */
public class V2TIMTextElem {

    private final String text;

    public V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
