package com.velvetro.tangmimi.ui.login.model;

import java.util.List;

/**
 * Reply of the ready-made requirement texts for one gender.
 */
public class RequirementEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One requirement: its title, remark, and type 1 when highlighted.
     */
    public static class DataBean {
        private String remark;
        private String requirement;
        private int type;

        public String getRemark() {
            return remark;
        }

        public String getRequirement() {
            return requirement;
        }

        public int getType() {
            return type;
        }
    }
}
