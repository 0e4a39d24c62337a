/*
 * Fetches the list of entertainment options from the backend for a screen. getEntertainmentList
 * posts an empty parameter map and shows the activity's progress indicator while the request runs.
 * It hands the parsed list of EntertainmentBean.DataBean items to the caller's HttpCallBack. A
 * network error only hides the indicator and never reaches the callback.
 */
package com.velvetro.tangmimi.ui.login.business;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.model.EntertainmentBean;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class EntertainmentBusiness implements IMvpModel {
    public final String TAG = this.getClass().getSimpleName();

    public void getEntertainmentList(BaseActivity baseActivity, HttpCallBack httpCallBack) {
        HashMap<String, String> httpParams = new HashMap<>();
        baseActivity.showProgress();
        // The indicator shown above is hidden on both the success and the error path, before the
        // body is checked.
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.backend.example//app/common/happyModel", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, okhttp3.Response response) {
                LogUtils.e("--娱乐方式--", result);
                baseActivity.dismissProgress();
                // ReturnUtil.isOkNew receives the raw body. Only its onSuccess is overridden here,
                // so httpCallBack is called only for a body that method accepts.
                ReturnUtil.isOkNew(baseActivity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        EntertainmentBean mEntertainmentBean = GsonUtils.fromJson(data, EntertainmentBean.class);
                        List<EntertainmentBean.DataBean> mBeans = mEntertainmentBean.getData();
                        httpCallBack.onSuccess(mBeans);
                        baseActivity.dismissProgress();
                    }

                });
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                baseActivity.dismissProgress();
            }

        });
    }
}
