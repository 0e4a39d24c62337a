package com.velvetro.tangmimi.ui.login.model;

/**
 * Reply of the trait classes a new user picks from.
 */
public class HopeTraitsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The trait classes.
     */
    public static class DataBean {
    }
}
