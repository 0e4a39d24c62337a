package com.velvetro.tangmimi.ui.login.model;

import java.util.List;

/**
 * Reply of the relationship kinds a user can pick from.
 */
public class RelationshipsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One relationship kind and whether it is picked.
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
