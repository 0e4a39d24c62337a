package com.velvetro.tangmimi.ui.mycenter.model;

import java.util.List;

/**
 * Reply of one page of coin records.
 */
public class InAndOutCoinModel {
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
         * One coin record: type is the sign ("+" or "-") shown before the amount.
         */
        public static class DataBean {
            private int coinNum;
            private String createTime;
            private String remark;
            private String type;

            public int getCoinNum() {
                return coinNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }

            public String getType() {
                return type;
            }
        }
    }
}
