/*
 * Carries a code, a message and one DataBean of per-user settings, and does not extend BaseEntity,
 * so it declares its own code and msg fields. DataBean is a plain holder of privacy and
 * do-not-disturb style values together with the owning user's id. No getter or setter checks or
 * converts anything: each value comes back exactly as it was set, and unset ints read as 0 and
 * unset strings as null.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

public class SetDetailsInfo {

    /**
     * Plain int, so a missing code reads as 0 rather than null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested holder for the settings themselves; it is reached only through getData and may be
     * null if data was never set.
     */
    public static class DataBean {

        /**
         * The record id is a String while userId is an int, so code that matches the two must
         * convert one side.
         */
        private String id;
        private String updateTime;
        /**
         * infoStatus and the three *Hid flags are Strings, unlike the int *Disturb flags, so a
         * check against them must compare text (for example "1".equals(...)) rather than use ==.
         */
        private String infoStatus;
        private String listHid;
        private String contactHid;
        private String dateHid;
        /**
         * The six *Disturb values are ints that default to 0 when never set, so an absent value
         * and an explicit 0 look the same to callers.
         */
        private int notDisturb;
        private int messageDisturb;
        private int diaryDisturb;
        private int inviteDisturb;
        private int applyDisturb;
        private int contactDisturb;
        private int userId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInfoStatus() {
            return infoStatus;
        }

        public void setInfoStatus(String infoStatus) {
            this.infoStatus = infoStatus;
        }

        public String getListHid() {
            return listHid;
        }

        public void setListHid(String listHid) {
            this.listHid = listHid;
        }

        public String getContactHid() {
            return contactHid;
        }

        public void setContactHid(String contactHid) {
            this.contactHid = contactHid;
        }

        public String getDateHid() {
            return dateHid;
        }

        public void setDateHid(String dateHid) {
            this.dateHid = dateHid;
        }

        public int getNotDisturb() {
            return notDisturb;
        }

        public void setNotDisturb(int notDisturb) {
            this.notDisturb = notDisturb;
        }

        public int getMessageDisturb() {
            return messageDisturb;
        }

        public void setMessageDisturb(int messageDisturb) {
            this.messageDisturb = messageDisturb;
        }

        public int getDiaryDisturb() {
            return diaryDisturb;
        }

        public void setDiaryDisturb(int diaryDisturb) {
            this.diaryDisturb = diaryDisturb;
        }

        public int getInviteDisturb() {
            return inviteDisturb;
        }

        public void setInviteDisturb(int inviteDisturb) {
            this.inviteDisturb = inviteDisturb;
        }

        public int getApplyDisturb() {
            return applyDisturb;
        }

        public void setApplyDisturb(int applyDisturb) {
            this.applyDisturb = applyDisturb;
        }

        public int getContactDisturb() {
            return contactDisturb;
        }

        public void setContactDisturb(int contactDisturb) {
            this.contactDisturb = contactDisturb;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
