package com.velvetro.tangmimi.ui.login.model;

/**
 * Reply of code 500: the account that must register next, with the code it was sent.
 */
public class OneLoginEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Account and code.
     */
    public static class DataBean {
        private String account;
        private String code;

        public String getAccount() {
            return account;
        }

        public String getCode() {
            return code;
        }
    }
}
