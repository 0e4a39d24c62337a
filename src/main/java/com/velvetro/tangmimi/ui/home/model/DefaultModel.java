package com.velvetro.tangmimi.ui.home.model;

/**
 * Reply whose data is one plain string, such as the phone number that seePhone returns.
 */
public class DefaultModel {
    private String data;

    public String getData() {
        return data;
    }
}
