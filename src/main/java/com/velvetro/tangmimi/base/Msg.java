package com.velvetro.tangmimi.base;

/**
 * The reply envelope as ReturnUtil reads it: is_success (0 on success, other codes routed by
 * ReturnUtil) and the server's message.
 */
public class Msg {

    private int is_success;
    private String message;

    public int getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }
}
