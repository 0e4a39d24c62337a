/*
 * Collects free text from the user, posts it with device and channel details, and opens
 * ChooseSexActivity when the server reports success. startActivity stores the phone and code as
 * extras, onCreateViewAfter reads them back into fields, and getNext forwards both unchanged in a
 * Bundle to the next screen. Typing in et_content toggles the next button's enabled state and
 * colors and updates a character counter, and a click re-checks the trimmed text before calling
 * getNext. The progress indicator that getNext shows is dismissed on success, on any other result,
 * and on a request error.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.RoundTextView;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class StatisticsRegisterActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Filled from the launching intent and null if that extra is missing; phone is also sent as
     * phoneNumber, while code is only passed on.
     */
    private String phone;
    private String code;
    @BindView(R.id.tv_next)
    RoundTextView tv_next;
    @BindView(R.id.number)
   TextView number;
    /**
     * The keys "phone" and "code" must match the ones read in onCreateViewAfter, or both fields
     * end up null.
     */
    public static void startActivity(Context pContext,String phone,String code ) {
        Intent intent = new Intent(pContext, StatisticsRegisterActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("code",code);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // Attaches the annotated views and the click and text listeners to this activity before
        // the base setup and the extra reads run.
        ButterKnife.bind(this);
        super.onCreateViewAfter(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        // The back icon is wired by hand because it is not among the ButterKnife bindings.
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }

    @Override
    protected int getContentViewLayoutId() {
     return   R.layout.activity_statistics_register;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // afterTextChanged enables the button for any non-empty text, including spaces
                // only, so this trimmed check is what stops input such as "   " and shows a toast
                // instead.
                if(TextUtils.isEmpty(et_content.getText().toString().trim())){
                    ToastUtil.toastLongMessage("请输入内容");
                    return;
                }
                getNext();
                break;
        }
    }

    @OnTextChanged(value ={R.id.et_content}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace counts as content
        // here.
        if (!TextUtils.isEmpty(editable)) {
            tv_next.setEnabled(true);
            tv_next.setBackGroundColor(ContextCompat.getColor(mContext, R.color.color_main_blue));
            tv_next.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffffff));
        } else {
            tv_next.setEnabled(false);
            tv_next.setBackGroundColor(ContextCompat.getColor(mContext, R.color.color_333333));
            tv_next.setTextColor(ContextCompat.getColor(mContext,R.color.color_8d8d8d));

        }
        // Shows the untrimmed length against 50, for example 12 typed characters give "12/50";
        // nothing in this code caps the input at 50.
        number.setText(editable.length()+"/50");
    }

    private  void getNext(){
        showProgress();
        // Fields of the POST body: equipmentModel is the brand and model joined with a colon,
        // detail is the trimmed input, and product is always the fixed string "1".
        HashMap<String, String> mMap = new HashMap();
        mMap.put("mobileSystem", "Android");
        mMap.put("equipmentModel", Build.BRAND + ":" + Build.MODEL);
        //渠道来源
        mMap.put("channelSource", AllUtils.getChannel(mContext));
        mMap.put("detail", et_content.getText().toString().trim());
        mMap.put("phoneNumber", phone);
        mMap.put("product", "1");
        OkGoBase.postHeadNetInfo(mContext,"https://203.0.113.10:8085/api/addSource",mMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                LogUtils.e(TAG,s);
                // A data value of 1 counts as success; any other value shows the server's message
                // as a toast and the user stays on this screen.
                StatisticsModel statisticsModel = GsonUtils.fromJson(s, StatisticsModel.class);
                if(statisticsModel.getData()==1){
                    dismissProgress();
                    Bundle bundle = new Bundle();
                    bundle.putString("phone",phone);
                    bundle.putString("code",code);
                    BaseActivity.openActivity(mActivity, ChooseSexActivity.class,bundle);
                    // Closing this screen means pressing back on the next one does not return
                    // here.
                    finish();
                }else {
                    dismissProgress();
                    ToastUtils.showShort(statisticsModel.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only hides the progress; this override adds no message of its own beyond what
                // the superclass does.
                dismissProgress();
            }
        });
    }
    /**
     * Shape of the response JSON for this request; only data and message are read, and retCode is
     * parsed but unused here.
     */
    public  class StatisticsModel extends BaseEntity{
        private String message;
        private int retCode;
        private int data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getRetCode() {
            return retCode;
        }

        public void setRetCode(int retCode) {
            this.retCode = retCode;
        }

        public int getData() {
            return data;
        }

        public void setData(int data) {
            this.data = data;
        }
    }
}
