/*
 * Runs the login-flow requests: one-key login by token, sending a login SMS, the charge or match
 * check, and saving a chosen entertainment option. Each method builds a string map, may show the
 * activity's progress indicator, and posts through OkGoBase.postHeadNetInfo. It then passes the
 * body to ReturnUtil.isOkNew, whose onSuccess parses the data string with Gson. postVisitorControl
 * ends in navigation rather than a callback: a parsed User is stored and routed by
 * AllUtils.startByUser, and any failure falls back to AccountActivity. The other three methods
 * report their parsed results to the caller's HttpCallBack.
 */
package com.velvetro.tangmimi.ui.login.business;

import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.login.model.AccountValidInfo;
import com.velvetro.tangmimi.ui.login.model.MatchResultBean;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.DeviceUuidFactory;
import com.velvetro.tangmimi.util.EncryUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginBusiness implements IMvpModel {
    public final String TAG = this.getClass().getSimpleName();


    /**
     * Sends the login token with device details: UUID, push registration id, OS version, brand and
     * model, and channel. When isShowProgress is false the request runs with no visible indicator,
     * and each later dismissProgress checks the same flag so showing and hiding stay paired.
     */
    public void postVisitorControl(BaseActivity baseActivity, String token, boolean isShowProgress) {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("token", token);
        httpParams.put("device", new DeviceUuidFactory(baseActivity).getDeviceUuid().toString());//设备号
        httpParams.put("deviceId", JPushInterface.getRegistrationID(baseActivity));//极光Id
        httpParams.put("deviceVersion", Build.VERSION.RELEASE);//Android系统版本号
        httpParams.put("deviceType", "Android");//手机操作系统：Android/IOS
        httpParams.put("deviceName", Build.BRAND + ":" + Build.MODEL); //手机型号
        httpParams.put("channel", AllUtils.getChannel(baseActivity));//渠道
        // log the parameters without the login token
        HashMap<String, String> logParams = new HashMap<>(httpParams);
        // Only the copy loses the token; httpParams, which is sent below, still carries it.
        logParams.remove("token");
        LogUtils.e(TAG, GsonUtils.toJson(logParams));
        if (isShowProgress) {
            baseActivity.showProgress();
        }
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.backend.example//app/user/authLogin", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, okhttp3.Response response) {
                LogUtils.e("--一键登录--", result);
                // The indicator is hidden before the body is checked, so both branches of isOkNew
                // run with it already gone.
                if (isShowProgress) {
                    baseActivity.dismissProgress();
                }
                ReturnUtil.isOkNew(baseActivity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        User user = GsonUtils.fromJson(data, User.class);
                        // The token is stored before AllUtils.startByUser runs, so it is persisted
                        // before any routing happens.
                        ReturnUtil.sharedPreferencesToken(baseActivity, user);
                        AllUtils.startByUser(user, baseActivity);
                    }

                    // A rejected login first runs the default failure handling and then opens
                    // AccountActivity as the fallback screen.
                    @Override
                    protected void onFailure(BaseActivity baseActivity, String errorMessage) {
                        super.onFailure(baseActivity, errorMessage);
                        AccountActivity.startActivity(baseActivity);
                    }
                });
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                if (isShowProgress) {
                    baseActivity.dismissProgress();
                }
                // A network error takes the same fallback to AccountActivity as a rejected
                // response.
                AccountActivity.startActivity(baseActivity);
            }

        });
    }


    /**
     * Sends the phone, device UUID and channel as one JSON object encrypted with the embedded
     * public key, so the server receives only the sign field. On success the caller gets
     * AccountValidInfo's data. Rejections and network errors are reported by long toasts instead
     * of the callback.
     */
    public void sendPhoneMessage(BaseActivity baseActivity, String phone, HttpCallBack httpCallBack) {
        HashMap<String, String> httpParams = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("phone", phone);
            object.put("device", new DeviceUuidFactory(baseActivity).getDeviceUuid().toString());
            object.put("channel", com.velvetro.tangmimi.util.AllUtils.getChannel(baseActivity));
            // EncryUtils.getPublicKey parses the constant string, and EncryUtils.encrypt turns the
            // JSON text into the single sign value.
            httpParams.put("sign", EncryUtils.encrypt(object.toString(), EncryUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCoE0zip1yVcWxLuSbRMUoyQ+fZH0HqtvHp9oQMsqRCzkUsHAWePBAg1ShJ6nlKJflnIG0WA4cDNu3agXATVhQCJtTl04Wye5E8/iR6f0BPHTD2BV6v6ezTQN10PR0IJo33i+RcDhG5M9EOTltUmzN159pDTlR+f/gBfIUUaXjGxwIDAQAB")));
        } catch (Exception e) {
            // Any failure while building or encrypting the payload returns before showProgress, so
            // no indicator is left open and no request is made.
            e.printStackTrace();
            ToastUtil.toastLongMessage("参数错误");
            return;
        }
        baseActivity.showProgress();
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.backend.example//app/common/loginSend", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, okhttp3.Response response) {
                LogUtils.e("--开关数据--", result);
                baseActivity.dismissProgress();
                ReturnUtil.isOkNew(baseActivity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        AccountValidInfo mAccountValidInfo = GsonUtils.fromJson(data, AccountValidInfo.class);
                        httpCallBack.onSuccess(mAccountValidInfo.getData());
                    }

                    @Override
                    protected void onFailure(BaseActivity baseActivity, String errorMessage) {
                        super.onFailure(baseActivity, errorMessage);
                        ToastUtil.toastLongMessage(errorMessage);
                    }
                });
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                baseActivity.dismissProgress();
                ToastUtil.toastLongMessage("网络错误");
            }

        });
    }


    /**
     * Posts only the channel and passes the MatchResultBean data object to the caller. Errors
     * print the stack trace and hide the indicator without calling back.
     */
    public void getMatchResult(BaseActivity baseActivity, HttpCallBack httpCallBack) {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("channel", com.velvetro.tangmimi.util.AllUtils.getChannel(baseActivity));
        baseActivity.showProgress();
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.backend.example//app/user/chargeUser", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, okhttp3.Response response) {
                Log.e("tag", "===匹配结果========="+result);
                baseActivity.dismissProgress();
                ReturnUtil.isOkNew(baseActivity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                    MatchResultBean mMatchResultBean = GsonUtils.fromJson(data, MatchResultBean.class);
                    MatchResultBean.DataBean  mBeans = mMatchResultBean.getData();
                        httpCallBack.onSuccess(mBeans);

                    }
                });
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                e.printStackTrace();
                baseActivity.dismissProgress();
            }

        });
    }


    /**
     * Posts the chosen option's name and id. The reply is read as a MatchResultBean, the same
     * shape getMatchResult uses, and its data object goes to the caller.
     */
    public void saveHappyModel(String name,String id ,BaseActivity baseActivity, HttpCallBack httpCallBack) {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("name",name);
        httpParams.put("id",id);
        baseActivity.showProgress();
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.backend.example//app/user/addHappyModel", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, okhttp3.Response response) {
                Log.e("tag", "===保存娱乐方式========="+result);
                baseActivity.dismissProgress();
                ReturnUtil.isOkNew(baseActivity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        MatchResultBean mMatchResultBean = GsonUtils.fromJson(data, MatchResultBean.class);
                        MatchResultBean.DataBean  mBeans = mMatchResultBean.getData();
                        httpCallBack.onSuccess(mBeans);

                    }
                });
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                e.printStackTrace();
                baseActivity.dismissProgress();
            }

        });
    }
}
