package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of the notice categories with their unread counts.
 */
public class SystemInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A notice category (messageType 1 system, 2 interaction, 3 invitation, else
     * comments) and its unread count.
     */
    public static class DataBean {
        private int messageType;
        private int readNum;

        public int getMessageType() {
            return messageType;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }
    }
}
