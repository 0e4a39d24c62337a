package com.velvetro.tangmimi.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.callback.StringCallback;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.api.URLConfig;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reports a user or an invitation (extra "id"): the user picks a reason, may add a note, and the
 * report is sent to /app/report/addRecord.
 */
public class UserReportActivity extends BaseActivity {

    private static final String[] REASONS = {"色情低俗", "欺诈骗钱", "骚扰谩骂", "虚假资料", "其他"};

    private String id;
    private RadioGroup rgReason;
    private EditText etContent;

    public static void startActivity(Activity context, String id) {
        Intent intent = new Intent(context, UserReportActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_report;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        id = intent.getStringExtra("id");
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("举报");
        rgReason = findViewById(R.id.rg_report_reason);
        etContent = findViewById(R.id.et_report_content);
        for (String reason : REASONS) {
            RadioButton button = new RadioButton(this);
            button.setText(reason);
            rgReason.addView(button);
        }
        findViewById(R.id.tv_report_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        RadioButton checked = findViewById(rgReason.getCheckedRadioButtonId());
        if (checked == null) {
            showToast("请选择举报原因");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("reason", checked.getText().toString());
        params.put("content", etContent.getText().toString().trim());
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, URLConfig.ADDRECORD, params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        showToast("举报成功，我们会尽快处理");
                        finish();
                    }

                    @Override
                    protected void onFailure(String errorMessage) {
                        showToast(errorMessage);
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
}
