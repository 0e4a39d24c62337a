/*
 * The submit click has to pass the agreement box and a confirmation dialog before
 * postCancelAccount sends an empty parameter map with the login headers and hands the reply to
 * ReturnUtil.isOk. On success push is stopped and an IM logout is started, and either IM answer
 * leads to signedOut. The progress dialog shown before the request is closed in the failure, error
 * and signed-out branches.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.ChooseDialog;

import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Cancelling the account (注销账号): the consequences, an agreement box and, after a second
 * confirmation, /app/user/cancelAccount. Once the server has cancelled it, the user is signed out
 * as on logging out (push stopped, IM logged out, the stored login cleared) and the login screen
 * opens.
 */
public class CancellationActivity extends BaseActivity {

    /**
     * Read only on submit; if it is unticked, the click ends with a toast and no dialog.
     */
    @BindView(R.id.cb_cancellation_agree)
    CheckBox cbCancellationAgree;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("注销账号");
    }

    @OnClick(R.id.tv_cancellation_submit)
    public void onViewClicked(View view) {
        if (!cbCancellationAgree.isChecked()) {
            showToast("请先阅读并同意注销须知");
            return;
        }
        // The method reference defers postCancelAccount, so the request is sent only when the
        // dialog invokes it.
        new ChooseDialog(mActivity, "确定注销账号？注销后将无法恢复", "注销", false, this::postCancelAccount).show();
    }

    private void postCancelAccount() {
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/user/cancelAccount", new HashMap<>(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        JPushInterface.stopPush(mActivity);
                        // signedOut is called from both IM callbacks, so the local sign-out
                        // happens only after the logout has answered.
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                signedOut();
                            }

                            @Override
                            public void onSuccess() {
                                signedOut();
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A refusal from the server keeps the user on this screen, still signed
                        // in, with the server's message shown.
                        dismissProgress();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only the progress dialog is closed; the screen stays open for another try.
                dismissProgress();
            }
        });
    }

    /** The account is gone on the server, so the local sign-in goes whatever IM answered. */
    private void signedOut() {
        dismissProgress();
        showToast("账号已注销");
        // The stored login and the sharedPreferencesMain flag are reset before the chat kit is
        // uninitialised.
        ReturnUtil.clearLogin(mActivity);
        ReturnUtil.sharedPreferencesMain(mActivity, false);
        TUIKit.unInit();
        // The login screen is started first; then MainActivity and SetActivity are finished
        // through App, and this activity closes itself.
        OauthActivity.startActivity(mActivity);
        App.getInstance().finishActivity(MainActivity.class);
        App.getInstance().finishActivity(SetActivity.class);
        finish();
    }
}
