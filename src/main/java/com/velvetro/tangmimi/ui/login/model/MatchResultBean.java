package com.velvetro.tangmimi.ui.login.model;

/**
 * Reply of the women matched to a new man, with the entry fee plan.
 */
public class MatchResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The match result.
     */
    public static class DataBean {
    }
}
