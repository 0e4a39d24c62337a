package com.velvetro.tangmimi.ui.login.model;

import java.util.List;

/**
 * Reply of the entertainment choices a user can pick from.
 */
public class EntertainmentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entertainment choice and whether it is picked.
     */
    public static class DataBean {
        private String name;
        private boolean choose;

        public String getName() {
            return name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
