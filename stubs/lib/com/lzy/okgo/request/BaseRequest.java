/*
 * Sends each request straight to OkHttp: no cache is read or written, unlike OkGo, whose requests
 * go through its cache modes.
 */
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo 2.x: what GET and POST requests share - url, tag, params, the common headers
 * and params of {@link OkGo} - and the sending: an OkHttp call whose outcome reaches the callback
 * on the main looper.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
        params.putAll(OkGo.getInstance().getCommonParams().urlParamsMap);
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds the entries (null values skipped); a null map adds nothing. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) params.put(e.getKey(), e.getValue());
            }
        }
        return (R) this;
    }

    /** The OkHttp request, the common headers already set by the caller of this method. */
    protected abstract Request buildRequest(Request.Builder builder);

    protected HttpUrl.Builder urlBuilder() {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) throw new IllegalArgumentException("bad url: " + url);
        return u.newBuilder();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Call call;
        try {
            Request.Builder b = new Request.Builder().tag(tag);
            for (Map.Entry<String, String> e : okGo.getCommonHeaders().headersMap.entrySet()) {
                b.header(e.getKey(), e.getValue());
            }
            Request request = buildRequest(b);
            if (okGo.getDebugTag() != null) Log.d(okGo.getDebugTag(), request.method() + " " + request.url());
            call = okGo.getOkHttpClient().newCall(request);
        } catch (final Exception e) {
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, null, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    deliver(c, response, callback.convertResponse(response), null);
                } catch (Exception e) {
                    deliver(c, response, null, e);
                } finally {
                    response.close();
                }
            }

            private void deliver(final Call c, final Response response, final T result, final Exception e) {
                if (c.isCanceled()) return;
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (c.isCanceled()) return;
                        if (e == null) callback.onSuccess(result, c, response);
                        else callback.onError(c, response, e);
                    }
                });
            }
        });
    }
}
