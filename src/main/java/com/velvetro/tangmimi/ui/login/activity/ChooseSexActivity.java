/*
 * Lets a newly verified phone user pick a gender, confirms the choice in a bottom dialog, and then
 * registers the account along with device details. On success it stores the token, marks the user
 * as logged in, opens the male guide screen, and closes the earlier login screens. The phone
 * number and code come from the Intent extras. Gender is sent as "1" for man or "2" for woman and
 * defaults to man.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.DateUtil;
import com.velvetro.tangmimi.util.DeviceUuidFactory;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.BottomSexDialog;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.noober.background.view.BLRadioButton;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @describe:选择性别
 */

public class ChooseSexActivity extends BaseActivity {

    @BindView(R.id.radio_man)
    BLRadioButton mRadioMan;
    @BindView(R.id.radio_woman)
    BLRadioButton mRadioWoman;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Holds only "1" or "2": it starts at "1" and the radio listener is its only writer.
     */
    private String gender = "1";//默认男
    private String phone;
    private String code;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        // Without extras, phone and code stay null and go into the request as nulls.
        if (getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("phone");
            code = getIntent().getExtras().getString("code");
        }
        // Any check enables the next button. The listener is set before the radio group is checked
        // to man at the end of setup, so that default check already enables the button.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_man) {
                    gender = "1";
                } else if (checkedId == R.id.radio_woman) {
                    gender = "2";
                }
                tv_next.setEnabled(true);
            }
        });

        tv_next.setOnClickListener(view -> {
            if (TextUtils.isEmpty(gender)) {
                showToast("请选择性别");
                return;
            }
            // The dialog is destroyed when it closes, and registration runs only from its confirm
            // callback.
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asCustom(new BottomSexDialog(this, () -> {
                        register();
                    }))
                    .show();
        });

        //默认男生
        mRadioGroup.check(R.id.radio_man);
    }

    /**
     * 注册
     */
    private void register() {
        // Request fields combine the user's input (account, code, gender) with device details and
        // the channel.
        HashMap<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("code", code);
        params.put("gender", gender);
        params.put("device", new DeviceUuidFactory(mContext).getDeviceUuid().toString());        //设备编号
        params.put("deviceId", JPushInterface.getRegistrationID(mContext));     //设备id
        params.put("deviceVersion", android.os.Build.VERSION.RELEASE);  //设备系统版本
        // The client id is the phone number with DateUtil.getTime13() appended, so it changes with
        // each request.
        params.put("clientId", phone + DateUtil.getTime13());
        params.put("deviceType", "Android");                            //设备类型
        // Built as brand and model joined by a colon, for example "BRAND:MODEL".
        params.put("deviceName", Build.BRAND + ":" + Build.MODEL);  //设备名称
        params.put("channel", AllUtils.getChannel(mContext));


        // The progress indicator is dismissed on every outcome: success, server failure and
        // network error.
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://api.example//app/user/register", params,
                new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // ReturnUtil.isOk splits the reply into success and failure. Only on
                        // success is the body parsed as a User; on failure the server message is
                        // shown as a toast.
                        ReturnUtil.isOk(mActivity, body, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String body) {
                                dismissProgress();
                                User user = GsonUtils.fromJson(body, User.class);
                                loginIm(user);

                            }

                            @Override
                            protected void onFailure(String msg) {
                                dismissProgress();
                                ToastUtils.showShort(msg);
                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error only dismisses the progress indicator here; anything
                        // further comes from the superclass.
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });

    }

    /**
     * The token is stored before the guide screen opens and the logged-in flag is set. Afterwards
     * this screen, the phone registration screen and the account screen are all finished, so back
     * does not return to the login flow.
     */
    private void loginIm(User user) {

        ReturnUtil.sharedPreferencesToken(mContext, user);        //存储token值
        MaleGuideActivity.startActivity(this, user);
        ReturnUtil.sharedPreferencesMain(mContext, true);       //表示用户已经登录
        finish();
        App.getInstance().finishActivity(PhoneRegisterActivity.class);
        App.getInstance().finishActivity(AccountActivity.class);



    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_choose_sex;
    }

}
