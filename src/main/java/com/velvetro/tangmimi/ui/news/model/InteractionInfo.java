package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of one page of the interactions on the signed-in user's dynamics.
 */
public class InteractionInfo {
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
         * An interaction (interactionType 1 is a reply, 2 to 4 other kinds): who made it,
         * what and when.
         */
        public static class DataBean {
            private String createTime;
            private String interactionContent;
            private String interactionHeadImg;
            private String interactionNickName;
            private int interactionType;

            public String getCreateTime() {
                return createTime;
            }

            public String getInteractionContent() {
                return interactionContent;
            }

            public String getInteractionHeadImg() {
                return interactionHeadImg;
            }

            public String getInteractionNickName() {
                return interactionNickName;
            }

            public int getInteractionType() {
                return interactionType;
            }
        }
    }
}
