package com.tencent.qcloud.tim.uikit.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Stand-in for TUIKit's toast helper: shows the text with utilcode's ToastUtils.
 */
public class ToastUtil {

    public static void toastLongMessage(String message) {
        ToastUtils.showLong(message);
    }

    public static void toastShortMessage(String message) {
        ToastUtils.showShort(message);
    }
}
