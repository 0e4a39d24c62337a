/*
 * Runs the screen that changes the account's phone number: the user enters a new number and an SMS
 * code, and both are posted to the server. Tapping the get-code button posts the number to the
 * send-message endpoint and, on success, starts a countdown that disables the button and shows the
 * seconds left. Tapping submit posts the number and code to the edit endpoint. On success it
 * clears the saved login, calls TUIKit.unInit, opens OauthActivity and finishes MainActivity,
 * SetActivity and this screen. The countdown can resume across visits because its start time is
 * kept in the static VerificationCountDownTimer.curMillis and checked together with FLAG_FIRST_IN.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.VerificationCountDownTimer;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明: 修改手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tx_get_code)
    TextView txGetCode;
    /**
     * Replaced by each call to setCountDownTimer; getCode calls timerStart on whichever instance
     * is current.
     */
    private VerificationCountDownTimer verificationCountDownTimer;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Builds the timer when the screen is created, before any click can reach getCode, which
        // would otherwise find the field null.
        initCountDownTimer();
    }

    @OnClick({R.id.login_go, R.id.tx_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_go:
                // Only emptiness is checked here; the number's format is left to the server's
                // reply.
                if (edPhone.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "电话号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edCode.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                postLogin();


                break;
            case R.id.tx_get_code:
                // Requesting a code needs only the phone number, so the code field is not checked
                // on this path.
                if (edPhone.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "电话号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCode();
                break;
        }
    }

    private void getCode() {
        // Each outcome dismisses this progress: the success and failure branches of
        // ReturnUtil.isOk, and onError.
        showProgress();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("phone", edPhone.getText().toString());
        OkGoBase.postNetInfo(this, "https://app.service.example//app/common/phoneSendMsg", stringStringMap, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ReturnUtil.isOk(ModifyPhoneActivity.this, body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        dismissProgress();
                        showToast("验证码已发送,请注意查收");
                        // Starts the countdown only after the server confirms the send, so a
                        // failed request leaves the button enabled.
                        verificationCountDownTimer.timerStart(true);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }
        });

    }

    private void initCountDownTimer() {
        // Resumes a countdown still running from an earlier visit. Example: if curMillis is 20 000
        // ms in the past, 60 000 − 20 000 leaves 40 000 ms, so a 40-second timer is built and
        // started at once. Otherwise a full 60-second timer is built but not started.
        if (!VerificationCountDownTimer.FLAG_FIRST_IN
                && VerificationCountDownTimer.curMillis + 60 * 1000
                > System.currentTimeMillis()) {
            setCountDownTimer(VerificationCountDownTimer.curMillis + 60 * 1000
                    - System.currentTimeMillis());
            verificationCountDownTimer.timerStart(false);
        } else {
            setCountDownTimer(60 * 1000);
        }
    }

    /**
     * Builds a new timer that ticks every 1000 ms and replaces the field; it does not start the
     * timer.
     */
    public void setCountDownTimer(long countDownTimer) {
        verificationCountDownTimer = new VerificationCountDownTimer(countDownTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                txGetCode.setEnabled(false);

                // Integer division drops the remainder, so 59 999 ms shows as "59s".
                txGetCode.setText(
                        (millisUntilFinished / 1000) + "s");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                txGetCode.setEnabled(true);
                txGetCode.setText("重新获取验证码");
                // When a shortened, resumed countdown ends, a full 60-second timer replaces it so
                // the next request counts a whole minute; a timer that was already full length is
                // kept.
                if (countDownTimer != 60 * 1000) {
                    setCountDownTimer(60 * 1000);
                }
            }
        };
    }

    private void postLogin() {
        Map<String, String> stringStringMap = new HashMap<>();
        // The phone number goes under the key "account" here, unlike the "phone" key used for the
        // code request.
        stringStringMap.put("account", edPhone.getText().toString());
        stringStringMap.put("code", edCode.getText().toString());
        OkGoBase.postNetInfo(this, "https://app.service.example//app/user/editPhone", stringStringMap, new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ReturnUtil.isOk(ModifyPhoneActivity.this, body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        showToast("修改成功，请重新登录");
                        //清除APP本地保存的用户信息
                        ReturnUtil.clearLogin(mActivity);
                        ReturnUtil.sharedPreferencesMain(mActivity, false);

                        // Ends the TUIKit session before leaving. Finishing MainActivity and
                        // SetActivity through the App registry keeps Back from returning to
                        // screens of the old login.
                        TUIKit.unInit();
                        OauthActivity.startActivity(mActivity);
                        App.getInstance().finishActivity(MainActivity.class);
                        App.getInstance().finishActivity(SetActivity.class);
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // No progress dialog is shown for this request, so none needs dismissing
                        // on failure.
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
