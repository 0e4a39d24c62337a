package com.velvetro.tangmimi.ui.login.model;

import com.velvetro.tangmimi.base.BaseEntity;

/**
 * Reply of code 400: a non-empty data is the queue place of an account waiting for
 * review, msg the text shown with it.
 */
public class AccountValidInfo extends BaseEntity {
    private String data;

    public String getData() {
        return data;
    }
}
