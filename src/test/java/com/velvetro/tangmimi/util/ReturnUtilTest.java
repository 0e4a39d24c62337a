/*
 * Drives ReturnUtil.isOk with reply envelopes keyed by is_success and records which callback each
 * one reaches. Code 0 reaches onSuccess, other codes reach onFailure with the server message, and
 * 1000 and 1001 reach onLoginOut. An empty reply reaches no callback. The sign-out test also
 * checks the dialog shown for those codes and what its positive button does.
 */
package com.velvetro.tangmimi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.velvetro.tangmimi.AppTest;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How ReturnUtil routes the reply codes that every request goes through. */
@RunWith(RobolectricTestRunner.class)
public class ReturnUtilTest extends AppTest {
    /**
     * Callback events in arrival order, so each test can assert both which callbacks ran and how
     * many times.
     */
    private final List<String> heard = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ReturnUtil.IsOkCallBack callBack = new ReturnUtil.IsOkCallBack() {
        @Override
        protected void onSuccess(String result) {
            heard.add("success " + result);
        }

        @Override
        protected void onFailure(String errorMessage) {
            heard.add("failure " + errorMessage);
        }

        @Override
        public void onLoginOut() {
            heard.add("signed out");
        }
    };

    @Test
    public void successHandsOnTheWholeReply() {
        // Code 0 is success, and onSuccess receives the entire raw reply, not just its data
        // object.
        String reply = "{\"is_success\":0,\"message\":\"成功\",\"data\":{\"uid\":\"7\"}}";
        ReturnUtil.isOk(activity, reply, callBack);
        assertEquals(Collections.singletonList("success " + reply), heard);
    }

    @Test
    public void otherCodesFailWithTheServerMessageAndAnEmptyReplyIsIgnored() {
        ReturnUtil.isOk(activity, "{\"is_success\":1,\"message\":\"手机号格式错误\"}", callBack);
        // An empty reply invokes no callback at all, which is why heard holds only the one
        // failure.
        ReturnUtil.isOk(activity, "", callBack);
        assertEquals(Collections.singletonList("failure 手机号格式错误"), heard);
    }

    @Test
    public void signedOutRepliesShowOneDialogThatEndsTheSession() {
        // The flag is set true first so the test can see the dialog's button clear it.
        ReturnUtil.sharedPreferencesMain(activity, true);
        ReturnUtil.isOk(activity, "{\"is_success\":1000,\"message\":\"未登录\"}", callBack);
        ReturnUtil.isOk(activity, "{\"is_success\":1001,\"message\":\"登录过期\"}", callBack);
        // Both 1000 and 1001 call onLoginOut, but across the two replies only one dialog is shown.
        assertEquals(Arrays.asList("signed out", "signed out"), heard);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginOutDialogUtil.getInstance().isShowing());
        assertFalse(ReturnUtil.getMain(activity));
        // Confirming the dialog also starts OauthActivity from the activity.
        assertEquals(OauthActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
