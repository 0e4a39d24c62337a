package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM SDK: result of a call that returns a value, delivered on the main looper.
 */
public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
