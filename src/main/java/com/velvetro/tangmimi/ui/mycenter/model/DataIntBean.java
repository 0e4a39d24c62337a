package com.velvetro.tangmimi.ui.mycenter.model;

/**
 * Reply whose data is one number.
 */
public class DataIntBean {
    private Integer data;

    public Integer getData() {
        return data;
    }
}
