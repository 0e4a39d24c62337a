package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvetro.tangmimi.Config;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.login.business.LoginBusiness;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.wxapi.WXEntryActivity;

/**
 * The account screen, the way in when one-tap login is not used: a phone number leads to the SMS
 * code login or to registration, and WeChat login hands over to the WeChat client.
 */
public class AccountActivity extends BaseActivity {

    private EditText etPhone;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("手机号登录");
        etPhone = findViewById(R.id.et_phone);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            String phone = checkedPhone();
            if (phone != null) {
                sendCode(phone, () -> PhoneLoginActivity.startActivity(mActivity, phone));
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> {
            String phone = checkedPhone();
            if (phone != null) {
                sendCode(phone, () -> PhoneRegisterActivity.startActivity(mActivity, phone));
            }
        });
        findViewById(R.id.tv_wechat).setOnClickListener(v ->
                WXEntryActivity.loginWeixin(mActivity, WXEntryActivity.initWeiXin(mActivity, Config.WEIXIN_APP_ID)));
    }

    /**
     * Sends the SMS code, then opens the code screen, whose resend countdown starts as it opens.
     */
    private void sendCode(String phone, Runnable then) {
        ModelFactory.getModel(LoginBusiness.class).sendPhoneMessage(this, phone, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                showToast("验证码已发送,请注意查收");
                then.run();
            }
        });
    }

    /** The number typed, or null (after telling the user) when it is not a phone number. */
    private String checkedPhone() {
        String phone = etPhone.getText().toString().trim();
        if (!AllUtils.checkPhone(phone)) {
            showToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }
}
