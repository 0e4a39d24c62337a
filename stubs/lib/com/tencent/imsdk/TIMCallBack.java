package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM SDK: result of a call that returns no value, delivered on the main looper.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
