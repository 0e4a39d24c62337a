package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Stand-in for TUIKit's entry point: signs in to the IM stand-in and hands the result on.
 */
public class TUIKit {

    private static final String MODULE = "TUIKit";

    public static Context getAppContext() {
        return Utils.getApp();
    }

    /** Tears the kit down when the app's session ends: signs out of the IM stand-in. */
    public static void unInit() {
        if (TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }
}
