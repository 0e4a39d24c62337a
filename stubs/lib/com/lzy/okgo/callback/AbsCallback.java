package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x: the callback of a request. The body is converted on the network thread;
 * onSuccess (2xx) or onError (failure, non-2xx, conversion error) is then called on the main looper.
 */
public abstract class AbsCallback<T> {

    /** Turns the response body into the result; called off the main thread. */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }
}
