/*
 * Collects a full name and an ID card number and submits them for identity verification. A tap on
 * the toolbar's right button runs postIdentityauth, which checks that both fields are filled and
 * that the number passes checkIdentity, then shows progress and posts fullName and idCard through
 * OkGoBase. ReturnUtil interprets the response string. On success it posts a BeanImageDelete event
 * on EventBus, shows a toast and closes the page; on a reported failure it toasts the message.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MedalRealNameActivity extends BaseActivity {

    @BindView(R.id.btn_toolbar_right)
    TextView btnToolbarRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ed_medal_real_name_name)
    EditText edMedalRealNameName;
    @BindView(R.id.rl_medal_real_name_name)
    RelativeLayout rlMedalRealNameName;
    @BindView(R.id.ed_medal_real_name_id)
    EditText edMedalRealNameId;
    @BindView(R.id.rl_medal_real_name_id)
    RelativeLayout rlMedalRealNameId;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_medal_real_name;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setImmerseLayout();
        // statusBarDarkFont(false) keeps the status bar icons light over the immersive layout.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setNavigationCenter("实名认证");
        btnToolbarRight.setText("提交");
        btnToolbarRight.setVisibility(View.VISIBLE);
        btnToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postIdentityauth();
            }
        });

    }

    private void postIdentityauth() {
        // The checks run in order: empty name, empty ID, then ID format. The first failure shows
        // its toast and returns, so no request is sent and no progress is shown.
        if (TextUtils.isEmpty(edMedalRealNameName.getText().toString())) {
            showToast("名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(edMedalRealNameId.getText().toString())) {
            showToast("身份证不能为空");
            return;
        }

        if (!checkIdentity(edMedalRealNameId.getText().toString())) {
            showToast("身份证号码有误");
            return;
        }
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fullName", edMedalRealNameName.getText().toString());
        hashMap.put("idCard", edMedalRealNameId.getText().toString() + "");
        String service = "https://app.example//app/user/identityAuth";
        // Progress was shown just before this call, and each callback below dismisses it.
        OkGoBase.postHeadNetInfo(this, service, hashMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(MedalRealNameActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String string) {
                        dismissProgress();
                        // Subscribers to BeanImageDelete receive this event; both of its fields
                        // carry the same marker string.
                        EventBus.getDefault().post(new BeanImageDelete("yirenzheng", "yirenzheng"));
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the superclass handling, a transport error only hides progress; the page
                // stays open with its input, so the user can submit again.
                super.onError(call, response, e);
                dismissProgress();
            }
        });

    }

    /**
     * 身份证校验规则
     * 1.长度15位或18位
     * 2.15位的数字都是阿拉伯数字
     * 3.18位前17位都是阿拉伯数字，最后1位是校验位，可能是数字或字符X
     */
    public static boolean checkIdentity(String identity) {
        // Static, so it can be called without an instance. Null or empty input returns false
        // before any matching.
        boolean flag = false;
        if (TextUtils.isEmpty(identity)) {
            return false;
        } else {
            //简单校验是否是身份证 严格校验请去第三方平台查询
            String regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
            // matches() requires the whole string to fit. The first branch takes 18 characters:
            // six digits not starting with 0, a year starting 18, 19, 2 or 3, month 01–12, a day
            // up to 31, three digits, and a final digit or X/x. The second branch takes 15 digits
            // with a two-digit year. Only the shape is checked, not the check digit.
            if (identity.matches(regex)) {
                flag = true;
            }
        }
        return flag;
    }
}
