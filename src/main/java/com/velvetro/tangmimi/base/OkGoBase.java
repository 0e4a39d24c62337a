/*
 * Static helpers over the OkGo HTTP client: one-time global setup, GET and POST requests, a POST
 * that first attaches location and token headers, list and multi-file uploads, and cancellation.
 * Each request is tagged with the caller's context, so cancelOkGo can cancel every pending request
 * that context started. Results go to the AbsCallback the caller supplies.
 */
package com.velvetro.tangmimi.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.URLEncodeing;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

public class OkGoBase {
    static String boundary = "*****";

    /**
     * Run once with the Application before the other helpers; OkGo.init has to come before the
     * global settings below.
     */
    public static void initBaseInfo(Application application) {


        HttpHeaders headers = new HttpHeaders();
        headers.put("commonHeaderKey1", "commonHeaderValue1");    //header不支持中文，不允许有特殊字符
        headers.put("commonHeaderKey2", "commonHeaderValue2");
        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");     //param支持中文,直接传,不要自己编码
        params.put("commonParamsKey2", "这里支持中文参数");
        //必须调用初始化
        OkGo.init(application);
        try {
            // Sets 10-second timeouts, no response cache and a persistent cookie store, and adds
            // the common headers and params to every later request.
            OkGo.getInstance()
                    .debug("OkGo")
                    .setConnectTimeout(10000)  //全局的连接超时时间
                    .setReadTimeOut(10000)     //全局的读取超时时间
                    .setWriteTimeOut(10000)    //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)
                    .setCookieStore(new PersistentCookieStore())
                    .addCommonHeaders(headers)
                    .addCommonParams(params);
        } catch (Exception e) {
            // A failure is only printed; requests then use whatever settings were applied before
            // the exception.
            e.printStackTrace();
        }
    }

    public static void getNetInfo(Context context, String url, AbsCallback callback) {
        // Tagged with the context so cancelOkGo(context) can cancel it.
        OkGo.<String>get(url)
                .tag(context)
                .execute(callback);
    }

    public static void postNetInfo(Context context, String url, Map<String, String> map, AbsCallback callback) {
        OkGo.<String>post(url)
                .params(map)
                .tag(context)
                .execute(callback);
    }

    /**
     * True only when there is an active network and it is connected; false when there is no active
     * network.
     */
    private static boolean checkNetwork(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * @param context  context
     * @param url      url
     * @param map      map
     * @param callback callback
     */
    public static void postHeadNetInfo(Context context, String url, final Map<String, String> map, final AbsCallback callback) {

        // Without a network the request is not sent and the callback is never called; the toast is
        // posted to the main looper so it shows even when this is called from another thread.
        if (!ProjectUtils.checkNetWork(context)) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The toast is skipped for this one fixed URL.
                    if (!"http://203.0.113.10:81/app/notice/readNum".equals(url))
                        ToastUtils.showShort("请检查网络");
                }
            });
            return;
        }

        HttpHeaders headers = new HttpHeaders();
        try {
            // -1 marks a missing stored longitude; initMap is run once, and the values are then
            // read again.
            if (ReturnUtil.getMapLng(context) == -1) {
                App app = new App();
                app.initMap();

            }
            // Location headers are sent only when both longitude and latitude are stored, that is,
            // neither is -1.
            if (ReturnUtil.getMapLng(context) != -1 && ReturnUtil.getMapLat(context) != -1) {
                headers.put("lng", String.valueOf(ReturnUtil.getMapLng(context)));
                headers.put("lat", String.valueOf(ReturnUtil.getMapLat(context)));
            }  //header不支持中文，不允许有特殊字符
            // The city is URL-encoded because header values may not hold Chinese or special
            // characters.
            headers.put("cityAddr", URLEncodeing.toURLEncoded(ReturnUtil.getMapCity(context)));
            headers.put("token", ReturnUtil.getToken(context));
        } catch (Exception e) {
            // Any failure while building headers is printed, and the request still goes out with
            // whatever headers were added before it.
            e.printStackTrace();
        }
        LogUtils.e("tag", "url" + url);
        // Added to OkGo's global common headers rather than to this request alone, so later
        // requests from any helper carry the latest location and token.
        OkGo.getInstance().addCommonHeaders(headers);
        OkGo.<String>post(url)
                .params(map)
                .tag(context)
                .execute(callback);

    }

    /**
     * Same as the map POST, except that key and its list of values are also added to the URL
     * query; a null value list skips that step.
     */
    public static void postNetInfo(Context context, String url, Map<String, String> map, String key, List<String> value, AbsCallback callback) {
        PostRequest data = OkGo.post(url);

        data.params(map)
                .tag(context);
        if (value != null)
            data.addUrlParams(key, value);
        data.execute(callback);


    }

    /**
     * description:用于多图上传，文件统一以imageFile为key提交
     *
     * @param url    请求接口
     * @param map    请求参数
     * @param vag    文件集合
     * @param aback  回调
     */
    public static void postNetFile(Context context, String url, Map<String, String> map, List<File> vag, final AbsCallback aback) {
        // Each file in vag is sent as a multipart part under the key imageFile, together with the
        // map params.
        PostRequest data = OkGo.post(url);
        ((PostRequest) data.params(map)
                .tag(context))
                .addFileParams("imageFile", vag)
                .execute(aback);

    }

    /**
     * 取消请求
     *
     * @param context 上下文
     */
    public static void cancelOkGo(Context context) {
        // A null context is ignored; otherwise every pending request tagged with it is cancelled.
        if (null != context)
            OkGo.getInstance().cancelTag(context);

    }


}
