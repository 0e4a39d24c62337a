/*
 * Five home-screen lookups are sent as POST requests through OkGoBase.postHeadNetInfo, each tied
 * to the calling activity. Each response string goes to ReturnUtil.isOkNew. Inside that helper's
 * success callback, the JSON is parsed with Gson into one model type and handed to the caller's
 * HttpCallBack.onSuccess. Results arrive asynchronously through callbacks, and the methods return
 * nothing. The only state shared beyond a single call is App.getInstance().msgSVipLogin, which
 * postUserCount overwrites after each accepted response. On transport errors, three methods show a
 * maintenance toast, while postHomeRecommend and postBannerList only run the base onError.
 */
package com.velvetro.tangmimi.ui.home.business;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.model.HomeLikeTraitsModel;
import com.velvetro.tangmimi.ui.home.model.HomeTabBannerModel;
import com.velvetro.tangmimi.ui.home.model.HomeTraitsModel;
import com.velvetro.tangmimi.ui.home.model.RecommendModel;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeBusiness implements IMvpModel {
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Sends med as the only form parameter and delivers a MsgS to the caller.
     */
    public void postUserCount(final BaseActivity activity, String med, final HttpCallBack mCallBack) {
        final Map<String, String> params = new HashMap<>();
        params.put("med", med);
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/home/userCount", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Logs the raw body at error level before isOkNew sees it, so every response is
                // logged, accepted or not.
                LogUtils.e("--开关数据--", result);
                ReturnUtil.isOkNew(activity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        MsgS msg = GsonUtils.fromJson(result, MsgS.class);

                        // The parsed message is stored on the application singleton before the
                        // caller is notified, so code in mCallBack.onSuccess already sees the new
                        // value, and it outlives this activity until the next successful call
                        // replaces it.
                        App.getInstance().msgSVipLogin = msg;

                        //回调数据
                        mCallBack.onSuccess(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Any transport failure shows a "system under maintenance, try again later" toast;
                // mCallBack is not called, so the caller gets no result on this path.
                ToastUtils.showShort("系统维护中，请稍后重试");
            }
        });
    }

    //获取首页特质
    public void postHomeQuality(final BaseActivity activity, String gender, final HttpCallBack mCallBack) {
        final Map<String, String> params = new HashMap<>();
        // gender is put into the map exactly as passed, with no check for null or empty.
        params.put("gender", gender);
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/quality/homeQuality", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.e("--获取首页特质--", result);
                ReturnUtil.isOkNew(activity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        // Despite the variable name, this call parses into HomeTraitsModel, not
                        // RecommendModel.
                        HomeTraitsModel recommendModel = GsonUtils.fromJson(result, HomeTraitsModel.class);
                        //回调数据
                        mCallBack.onSuccess(recommendModel);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("系统维护中，请稍后重试");
            }
        });
    }

    //获取首页
    public void postHomeRecommend(final BaseActivity activity, String gender, final HttpCallBack mCallBack) {
        final Map<String, String> params = new HashMap<>();
        params.put("gender", gender);
        // Same request shape as postHomeQuality, with gender as the only parameter, but the result
        // is parsed as RecommendModel.
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/quality/recommend", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.e("--获取首页--", result);
                ReturnUtil.isOkNew(activity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        RecommendModel recommendModel = GsonUtils.fromJson(result, RecommendModel.class);
                        //回调数据
                        mCallBack.onSuccess(recommendModel);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the base handler runs: no toast and no callback, so a failed recommend
                // request is silent to both the user and the caller.
                super.onError(call, response, e);
            }
        });
    }

    //获取喜欢特质
    public void postHomeLikeTraits(final BaseActivity activity, final HttpCallBack mCallBack) {
        // The map stays empty, so the request carries no form parameters.
        final Map<String, String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/quality/userListQuality", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.e("--获取喜欢特质--", result);
                ReturnUtil.isOkNew(activity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        // The JSON from isOkNew becomes a HomeLikeTraitsModel and is handed to the
                        // caller unchanged.
                        HomeLikeTraitsModel traitsModel = GsonUtils.fromJson(result, HomeLikeTraitsModel.class);
                        //回调数据
                        mCallBack.onSuccess(traitsModel);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("系统维护中，请稍后重试");
            }
        });
    }


    // 获取首页轮播图
    public void postBannerList(final BaseActivity activity, final HttpCallBack mCallBack) {
        // null is passed where the other methods pass a map, and unlike them the raw body is not
        // logged before isOkNew.
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/common/news", null, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOkNew(activity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        HomeTabBannerModel bannerModel = GsonUtils.fromJson(result, HomeTabBannerModel.class);
                        //回调数据
                        mCallBack.onSuccess(bannerModel);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // As in postHomeRecommend, a failed banner request shows nothing and never reaches
                // mCallBack.
                super.onError(call, response, e);
            }
        });
    }


}
