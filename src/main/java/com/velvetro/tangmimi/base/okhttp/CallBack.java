package com.velvetro.tangmimi.base.okhttp;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Result of an HttpClient request, delivered on the main thread: the reply body, or the reason the
 * request failed (shown as a toast unless an override skips super).
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T result);

    public void onFailure(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
