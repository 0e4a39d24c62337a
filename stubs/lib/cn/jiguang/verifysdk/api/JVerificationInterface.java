package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Jiguang JVerification (one-tap login with the phone's own number). No carrier
 * service can be had here, so the login page never opens: each request answers, on the main
 * looper, that one-tap login is unavailable (a failure code, neither success 6000 nor the
 * user's cancel 6002), which sends the caller to its other login paths.
 */
public class JVerificationInterface {

    /** The failure code: no token could be had. */
    private static final int CODE_UNAVAILABLE = 6001;

    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onResult(CODE_UNAVAILABLE, "one-tap login unavailable", null);
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /** Closes the login page; none is ever open here. */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
    }
}
