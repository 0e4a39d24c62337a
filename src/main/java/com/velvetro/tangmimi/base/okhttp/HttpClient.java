package com.velvetro.tangmimi.base.okhttp;

import android.app.Activity;

import com.lzy.okgo.callback.StringCallback;
import com.velvetro.tangmimi.base.OkGoBase;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Posts a form to the backend with the app's headers (through OkGoBase) and hands the reply body
 * to a CallBack on the main thread.
 */
public class HttpClient {

    public static void postStr(Activity activity, String url, Map<String, ?> params, CallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                form.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        OkGoBase.postHeadNetInfo(activity, url, form, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onSuccess(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onFailure(e != null ? e.getMessage() : "请求失败");
            }
        });
    }
}
