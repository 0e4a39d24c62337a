package com.velvetro.tangmimi.ui.mycenter.model;

import java.util.List;

/**
 * Reply of one page of money records.
 */
public class InAndOutTransModel {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One money record: type is the sign ("+" or "-") shown before the amount; status
         * (1 done, 2 failed, else under review) applies to withdrawals.
         */
        public static class DataBean {
            private String createTime;
            private String remark;
            private int status;
            private String transNum;
            private String type;

            public String getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public String getTransNum() {
                return transNum;
            }

            public String getType() {
                return type;
            }
        }
    }
}
