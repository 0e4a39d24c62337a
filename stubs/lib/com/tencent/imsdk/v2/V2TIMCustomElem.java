package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK: the payload of a custom message (bytes, JSON in this app) and its
 * extension text.
 */
public class V2TIMCustomElem {

    private final byte[] data;
    private final String extension;

    public V2TIMCustomElem(byte[] data, String extension) {
        this.data = data;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public byte[] getData() {
        return data;
    }
}
