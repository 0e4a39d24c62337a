package com.velvetro.tangmimi.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;

/**
 * The one dialog that ends a session the server no longer accepts (expired login, or an account
 * it has closed, with the server's message). Confirming signs out locally and opens the sign-in
 * screen.
 */
public class LoginOutDialogUtil {

    private static final LoginOutDialogUtil INSTANCE = new LoginOutDialogUtil();
    private AlertDialog dialog;

    public static LoginOutDialogUtil getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showing(Activity activity) {
        showings(activity, "登录已失效，请重新登录");
    }

    public void showings(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setOnDismissListener(d -> { if (dialog == d) dialog = null; })
                .setPositiveButton("确定", (d, which) -> {
                    ReturnUtil.clearLogin(activity);
                    ReturnUtil.sharedPreferencesMain(activity, false);
                    App.getInstance().exit();
                    OauthActivity.startActivity(activity);
                })
                .create();
        dialog.show();
    }
}
