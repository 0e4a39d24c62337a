package com.velvetro.tangmimi.ui.home.model;

import java.util.List;

/**
 * Reply listing the labels a user can be given.
 */
public class LabelInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One label.
     */
    public static class DataBean {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
