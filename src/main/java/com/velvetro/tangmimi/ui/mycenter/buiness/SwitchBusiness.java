/*
 * Fetches a server-side control setting chosen by a type string, sends the app's version code and
 * channel with it, and returns the parsed MsgS to the caller through HttpCallBack. For type "4"
 * the result is also kept on the App instance, so other code can read it without another request.
 */
package com.velvetro.tangmimi.ui.mycenter.buiness;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SwitchBusiness implements IMvpModel {

    public final String TAG = this.getClass().getSimpleName();

    /**
     * isShowProgress controls both showing and hiding the indicator, so a call made with false
     * never touches it.
     */
    public void postVisitorControl(BaseActivity activity, String type, boolean isShowProgress, HttpCallBack httpCallBack) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", type);
        int versionCodeNo = AllUtils.getVersionCode(activity);
        // The version is the numeric version code sent as a string; for example, 57 becomes "57".
        param.put("version", versionCodeNo + "");
        String channel = AllUtils.getChannel(activity);
        param.put("channel", channel);
        if (isShowProgress) {
            activity.showProgress();
        }

        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/system/videoControl", param, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e("--videoControl--", response);
                if (isShowProgress) {
                    activity.dismissProgress();
                }
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        MsgS msgS = GsonUtils.fromJson(msg, MsgS.class);

                        // Only type "4" is cached. It overwrites any earlier App.msgS4 before the
                        // caller is notified, so the callback can already read it there.
                        if ("4".equals(type)) {
                            App.getInstance().msgS4 = msgS;
                        }

                        httpCallBack.onSuccess(msgS);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (isShowProgress) {
                    activity.dismissProgress();
                }
                // A network error ends here with a toast, and httpCallBack receives nothing in
                // that case.
                ToastUtils.showShort("系统维护中，请稍后重试");
            }
        });
    }

}
