package com.velvetro.tangmimi.ui.mycenter.model;

/**
 * Reply of the latest app version: its number, notes, download url, and
 * isCoerce 1 when the update is forced.
 */
public class UpdatableInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The latest version.
     */
    public static class DataBean {
        private String fileUrl;
        private int isCoerce;
        private String remark;
        private String version;

        public String getFileUrl() {
            return fileUrl;
        }

        public int getIsCoerce() {
            return isCoerce;
        }

        public String getRemark() {
            return remark;
        }

        public String getVersion() {
            return version;
        }
    }
}
