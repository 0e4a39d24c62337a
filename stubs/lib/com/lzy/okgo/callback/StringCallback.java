package com.lzy.okgo.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo 2.x: a callback whose result is the response body as a string.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
