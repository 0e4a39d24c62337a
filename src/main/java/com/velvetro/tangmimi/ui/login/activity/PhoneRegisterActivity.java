/*
 * Shows the phone number passed in by startActivity, lets the user request an SMS code and type
 * it, then checks the code with the server and opens the next registration screen. The number
 * arrives through the "arg_tag" extra, which onReceiveRequestIntent reads into phone. When the
 * VerificationCodeView reports inputSuccess, verificationCode posts the number and code. Only when
 * the server accepts the code does allControl run. Its "data" field then picks
 * StatisticsRegisterActivity or ChooseSexActivity, and both get the phone and the entered code.
 * Each request shows a progress dialog and dismisses it on success, server failure or network
 * error.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.business.LoginBusiness;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.UpDateUtils;
import com.velvetro.tangmimi.widget.VerificationCodeView;
import com.velvetro.tangmimi.widget.VerifyTextView;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class PhoneRegisterActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cv_code)
    VerificationCodeView cvCode;
    @BindView(R.id.tv_verify)
    VerifyTextView tvVerify;
    /**
     * The number being registered. It is shown in tvPhone, sent with the SMS request and the code
     * check, and passed on to the next screen.
     */
    private String phone;

    /**
     * Stores the number under "arg_tag", the same key onReceiveRequestIntent reads. The context is
     * used only to build the Intent, and ActivityUtils starts it.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, PhoneRegisterActivity.class);
        intent.putExtra("arg_tag", phone);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_phone_register;
    }

    @Override
    protected void onReceiveRequestIntent(Intent receiveRequestIntent) {
        super.onReceiveRequestIntent(receiveRequestIntent);
        // initView later puts this value into tvPhone.
        phone = receiveRequestIntent.getStringExtra("arg_tag");
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // Binding runs before initView, so tvPhone, cvCode and tvVerify are non-null when initView
        // uses them.
        ButterKnife.bind(this);
        super.onCreateViewAfter(savedInstanceState);
        initView();
        UpDateUtils.getInstance(mActivity).postUpdatable(false);
    }


    @OnClick({R.id.iv_back, R.id.tv_verify, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verify:
                // The SMS request is sent first, then tvVerify's own click handling runs.
                getCode();
                tvVerify.onClickCheckListener();
                break;
            case R.id.tv_next:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        tvPhone.setText(phone);
        // tvVerify's onClickCheckListener is called once when the screen opens, not only on a tap.
        tvVerify.onClickCheckListener();
        // Only inputSuccess acts. It starts the server check with whatever cvCode now holds. The
        // complete and delete callbacks do nothing.
        cvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

            }

            @Override
            public void deleteContent() {

            }

            @Override
            public void inputSuccess() {
                verificationCode();
            }
        });
    }

    /**
     * Asks LoginBusiness to send an SMS code to phone. Only the success callback is handled here,
     * by showing a short toast.
     */
    private void getCode() {
        LoginBusiness loginBusiness = ModelFactory.getModel(LoginBusiness.class);
        loginBusiness.sendPhoneMessage(mActivity, phone, new HttpCallBack() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.showShort("验证码已发送,请注意查收");
            }
        });
    }

    private void verificationCode() {
        // The codeValid request carries the number as "account" and the typed digits as "code".
        HashMap<String, String> param = new HashMap<>();
        param.put("account", phone);
        param.put("code", cvCode.getInputContent());
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://backend.example//app/user/codeValid", param, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                // ReturnUtil.isOk splits the body into success and failure. On failure the
                // server's message t is shown as a toast.
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String t) {
                        dismissProgress();
                        // Only a confirmed code leads to the second request that chooses the next
                        // screen.
                        allControl();
                    }

                    @Override
                    protected void onFailure(String t) {
                        dismissProgress();
                        ToastUtils.showShort(t);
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

    private void allControl() {
        HashMap<String, String> param = new HashMap<>();
        // Sends type "3" with the app's version code and channel. The server's reply decides which
        // screen follows.
        param.put("type", "3");
        param.put("version", AllUtils.getVersionCode(mContext) + "");
        param.put("channel", AllUtils.getChannel(mContext));
        LogUtils.e(TAG, GsonUtils.toJson(param));
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://backend.example//app/system/videoControl", param, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String t) {
                        dismissProgress();
                        MsgS msgS = GsonUtils.fromJson(t, MsgS.class);
                        String data = msgS.getData();
                        // The constant is compared first, so a null data field takes the else
                        // branch and opens ChooseSexActivity.
                        if ("adopt".equals(data)) {
                            // The code is read again from cvCode, so it is the value in the box
                            // when the reply arrives.
                            StatisticsRegisterActivity.startActivity(mContext, phone, cvCode.getInputContent());
                        } else {

                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("code", cvCode.getInputContent());
                            ChooseSexActivity.openActivity(mActivity, ChooseSexActivity.class, bundle);
                        }
                    }

                    @Override
                    protected void onFailure(String t) {
                        dismissProgress();
                        ToastUtils.showShort(t);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error only dismisses the progress dialog. No message is shown and the
                // user stays on this screen.
                super.onError(call, response, e);
                dismissProgress();
            }
        });
    }

}
