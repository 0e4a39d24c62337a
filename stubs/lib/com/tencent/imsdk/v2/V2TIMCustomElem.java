package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK: the payload of a custom message (bytes, JSON in this app).
 */
public class V2TIMCustomElem {

    private final byte[] data;

    public V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
