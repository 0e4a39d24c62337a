package com.velvetro.tangmimi.base;

import java.io.Serializable;

/**
 * Gson base of the reply models that read a "code" and a "msg" next to their own data.
 */
public class BaseEntity implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
