/*
 * Checks the SMS code for a phone number and logs the user in. The number arrives as the "arg_tag"
 * extra through onReceiveRequestIntent and is shown by initView. Tapping the verify view requests
 * a code through LoginBusiness. Once the code view reports a complete entry, verificationCode
 * posts the code with device details to the login address. A successful reply is parsed into a
 * User, which loginIm stores before moving to the next screen.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.business.LoginBusiness;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.DateUtil;
import com.velvetro.tangmimi.util.DeviceUuidFactory;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.VerificationCodeView;
import com.velvetro.tangmimi.widget.VerifyTextView;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 手机注册核对验证码界面
 */
public class PhoneLoginActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.cv_code)
    VerificationCodeView cvCode;

    @BindView(R.id.tv_verify)
    VerifyTextView tvVerify;

    /**
     * Set from the intent in onReceiveRequestIntent and used for display, for the code request and
     * as the login account, so it must be set before initView runs.
     */
    private String phone;

    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("arg_tag", phone);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_phone_register;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // Views are bound before initView, which reads tvPhone, tvVerify and cvCode.
        ButterKnife.bind(this);
        super.onCreateViewAfter(savedInstanceState);
        initView();
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        phone = intent.getStringExtra("arg_tag");
    }

    /**
     * 初始化view
     */
    private void initView() {
        tvPhone.setText(phone);
        tvVerify.onClickCheckListener();
        // Only inputSuccess acts, and the next button has no action either, so login starts only
        // from a successful code entry.
        cvCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {
            }

            @Override
            public void inputComplete() {

            }

            @Override
            public void inputSuccess() {
                verificationCode();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_verify, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verify://获取验证码
                // Requests a code and then calls tvVerify.onClickCheckListener() again, as
                // initView also does on start.
                getCode();
                tvVerify.onClickCheckListener();
                break;
            case R.id.tv_next://下一步
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 获取手机验证码
     */
    private void getCode() {
        // Only success is handled here; the toast tells the user the SMS was sent.
        LoginBusiness loginBusiness = ModelFactory.getModel(LoginBusiness.class);
        loginBusiness.sendPhoneMessage(mActivity, phone,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtils.showShort("验证码已发送,请注意查收");
                    }
                });
    }

    /**
     * 校验验证码
     */
    private void verificationCode() {
        hideSoftKeyboard(this);
        // Sends the typed code with device identity fields; clientId is the phone number with
        // DateUtil.getTime13() appended as text, and deviceName joins brand and model with a
        // colon, as in "brand:model".
        HashMap<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("code", cvCode.getInputContent());
        params.put("device", new DeviceUuidFactory(mContext).getDeviceUuid().toString());
        params.put("deviceId", JPushInterface.getRegistrationID(mContext));
        params.put("deviceVersion", Build.VERSION.RELEASE);
        params.put("clientId", phone + DateUtil.getTime13());
        params.put("deviceType", "Android");
        params.put("deviceName", Build.BRAND + ":" + Build.MODEL);
        params.put("channel", AllUtils.getChannel(mContext));
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/user/login", params, new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String returnData) {
                        dismissProgress();
                        // The reply data becomes a User, which loginIm needs for the stored token
                        // and for choosing the next screen.
                        User user = GsonUtils.fromJson(returnData, User.class);
                        loginIm(user);//存储用户信息
                    }

                    @Override
                    protected void onFailure(String resultMsg) {
                        dismissProgress();
                        ToastUtils.showShort(resultMsg);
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
    /**
     * 保存登录信息并跳转
     */
    private void loginIm(User user) {
        // Stores the logged-in flag and the token before AllUtils.startByUser navigates, so both
        // are written before the screen changes.
        ReturnUtil.sharedPreferencesMain(mContext, true);
        ReturnUtil.sharedPreferencesToken(mContext, user);
        AllUtils.startByUser(user, mActivity);// 界面跳转
    }
}
