/*
 * Fetches the list of system message categories and hands the result out two ways. The parsed
 * SystemInfo is posted on the default EventBus and is also passed to the caller's HttpCallBack. It
 * uses ReturnUtil.isOkNew, whose failure hook also receives the activity. Business failures and
 * network errors are shown only as short toasts, and the callback hears about neither.
 */
package com.velvetro.tangmimi.ui.news.business;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.news.model.SystemInfo;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NewsBusiness implements IMvpModel {

    public final String TAG = getClass().getSimpleName();

    public void getMessageList(final BaseActivity activity, final HttpCallBack httpCallBack) {

        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/message/list", null, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                LogUtils.e("--获取系统消息类别列表--",body);
                ReturnUtil.isOkNew(activity, body, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String model) {
                        SystemInfo systemInfo = GsonUtils.fromJson(model, SystemInfo.class);
                        // EventBus subscribers get the same SystemInfo instance as the callback,
                        // and it is posted to them before the callback runs.
                        EventBus.getDefault().post(systemInfo);
                        httpCallBack.onSuccess(systemInfo);
                    }

                    @Override
                    protected void onFailure(BaseActivity activity1, String message) {
                        // The base failure handling runs first, and then the server's message is
                        // shown as a toast.
                        super.onFailure(activity1, message);
                        ToastUtils.showShort(message);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A fixed toast text is shown instead of the exception message, and the callback
                // is not told about the failure.
                ToastUtils.showShort("网络错误");
            }
        });
    }
}
