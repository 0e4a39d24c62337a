package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 2.x: the global settings (timeouts, cookie jar, common headers and params) and
 * the entry to GET and POST requests. All requests share one OkHttpClient, built on first use with
 * OkHttp's defaults plus these settings (routing, proxy and trust come from the JVM).
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private static Application context;

    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;
    private CookieJar cookieJar;
    private String debugTag;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private OkHttpClient client;
    private Handler mainHandler;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The shared client; built lazily, and again after a setting changed. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            if (cookieJar != null) b.cookieJar(cookieJar);
            client = b.build();
        }
        return client;
    }

    public synchronized Handler getDelivery() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public OkGo debug(String tag) {
        debugTag = tag;
        return this;
    }

    public String getDebugTag() {
        return debugTag;
    }

    public synchronized OkGo setConnectTimeout(long ms) {
        connectTimeout = ms;
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long ms) {
        readTimeout = ms;
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long ms) {
        writeTimeout = ms;
        client = null;
        return this;
    }

    public synchronized OkGo setCookieStore(CookieJar cookieStore) {
        cookieJar = cookieStore;
        client = null;
        return this;
    }

    /** Only NO_CACHE is used; nothing is cached. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    public OkGo setCacheTime(long time) {
        return this;
    }

    /** Added to every later request; a later value for the same key replaces the earlier one. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.put(headers);
        }
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        synchronized (commonParams) {
            commonParams.urlParamsMap.putAll(params.urlParamsMap);
        }
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        HttpHeaders copy = new HttpHeaders();
        synchronized (commonHeaders) {
            copy.put(commonHeaders);
        }
        return copy;
    }

    public HttpParams getCommonParams() {
        HttpParams copy = new HttpParams();
        synchronized (commonParams) {
            copy.urlParamsMap.putAll(commonParams.urlParamsMap);
        }
        return copy;
    }

    /** Cancels every queued or running request made with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        OkHttpClient c;
        synchronized (this) {
            c = client;
        }
        if (c == null || tag == null) return;
        List<Call> calls = new ArrayList<>(c.dispatcher().queuedCalls());
        calls.addAll(c.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
