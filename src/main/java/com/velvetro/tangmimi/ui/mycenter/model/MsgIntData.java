package com.velvetro.tangmimi.ui.mycenter.model;

/**
 * Reply whose data is one int flag.
 */
public class MsgIntData {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
