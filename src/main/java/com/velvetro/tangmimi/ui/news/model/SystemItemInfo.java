/*
 * Holds one page of notices as data, then a nested data list, each entry only text and creation
 * time.
 */
package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of one page of the notices of one category.
 */
public class SystemItemInfo {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        /**
         * Null when the reply carried no list; check before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A notice.
         */
        public static class DataBean {
            private String content;
            /**
             * Kept as the reply's text; nothing here parses it.
             */
            private String createTime;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
