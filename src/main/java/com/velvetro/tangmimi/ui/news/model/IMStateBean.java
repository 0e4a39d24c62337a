/*
 * Holds a single state record for an account in `data`, whose nested bean carries three string
 * fields named after the response keys, with plain getters and setters and no validation.
 */
package com.velvetro.tangmimi.ui.news.model;

import com.velvetro.tangmimi.base.BaseEntity;

public class IMStateBean extends BaseEntity {


    /**
     * Null until `setData` is called, so readers must null-check before calling
     * `getData().getTo_Account()` or similar.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names keep their capitalised, underscored form so they line up with the payload keys
     * by name.
     */
    public static class DataBean {

        private String To_Account;
        private String State;
        private String Status;

        public String getTo_Account() {
            return To_Account;
        }

        public void setTo_Account(String to_Account) {
            To_Account = to_Account;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }
}
