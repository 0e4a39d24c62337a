package com.velvetro.tangmimi.ui.login.model;

import java.util.List;

/**
 * Reply of the ready-made tags a user may pick from.
 */
public class SexInputEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tag (occupation holds its text) and whether it is picked.
     */
    public static class DataBean {
        private String occupation;
        private boolean choose;

        public String getOccupation() {
            return occupation;
        }

        public boolean isChoose() {
            return choose;
        }
    }
}
