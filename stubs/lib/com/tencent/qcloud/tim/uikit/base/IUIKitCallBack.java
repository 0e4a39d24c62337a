package com.tencent.qcloud.tim.uikit.base;

/**
 * Stand-in for TUIKit: the result of a kit call, delivered on the main looper.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
