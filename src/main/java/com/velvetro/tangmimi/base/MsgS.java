package com.velvetro.tangmimi.base;

/**
 * A reply whose data is a single string, e.g. a visitor-control answer ("adopt", "adopt1", ...)
 * or an order's payment parameters.
 */
public class MsgS {

    private int is_success;
    private String message;
    private String data;

    public int getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
