package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Jiguang JVerification (one-tap login with the phone's own number). No carrier
 * service can be had here, so by default each request answers, on the main looper, that one-tap
 * login is unavailable (a failure code, neither success 6000 nor the user's cancel 6002), which
 * sends the caller to its other login paths. Only a test's own call ({@link #handOutTokenFor})
 * makes the next request succeed (6000) with a new login token for the number it names, as the
 * carrier would once the user taps the page's login button (the page itself is not drawn). The
 * tokens handed out are recorded; the app's server (the backend stand-in) learns the number
 * behind one there ({@link #numberBehind}), as it would ask the carrier.
 */
public class JVerificationInterface {

    /** The failure code: no token could be had. */
    private static final int CODE_UNAVAILABLE = 6001;
    private static final int CODE_SUCCESS = 6000;

    /** The number the next request gets a token for, given by a test's own call; null: none. */
    private static volatile String nextNumber;
    /** The tokens handed out and not yet used, to the number each stands for. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    /** A test's own call: the next login request gets a token for this number (once). */
    public static void handOutTokenFor(String phoneNumber) {
        nextNumber = phoneNumber;
    }

    /** The number behind a token handed out, as the carrier tells the app's server; used once. */
    public static String numberBehind(String token) {
        return token == null ? null : TOKENS.remove(token);
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        String number = nextNumber;
        nextNumber = null;
        String token = number == null ? null : UUID.randomUUID().toString();
        if (token != null) {
            TOKENS.put(token, number);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && token != null) {
                listener.onResult(CODE_SUCCESS, token, null);
            } else if (listener != null) {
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
