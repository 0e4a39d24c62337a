/*
 * Callback for a typed result: onSuccess is required, and onFailure is optional.
 */
package com.velvetro.tangmimi.base;

public abstract class HttpCallBack<T> {

    public void onFailure(String info) {
    }

    public abstract void onSuccess(T data);

}
