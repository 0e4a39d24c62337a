/*
 * Wraps four server calls: IM state for a user, a list of jokes, a video-call comment, and the
 * coin balance. Each posts form parameters through OkGoBase and reports its outcome to an
 * HttpCallBack. Each response body goes through ReturnUtil.isOk, which hands back either a model
 * string or a failure message. On success the string is parsed with Gson into the matching bean
 * and its data passed on. Network errors reach onFailure with the exception message, and with a
 * null activity no callback fires at all.
 */
package com.velvetro.tangmimi.ui.news.business;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.model.WalletModel;
import com.velvetro.tangmimi.ui.news.model.IMStateBean;
import com.velvetro.tangmimi.ui.news.model.JokeBean;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChatBusiness implements IMvpModel {

    /**
     * Fetches the IM state for userId. Business failures and network errors are logged and
     * also reported through httpCallBack's onFailure.
     */
    public void getIMState(final Activity activity, String userId, final HttpCallBack httpCallBack) {

        final HashMap<String,String> params = new HashMap<>();
        params.put("userId",userId);
        // The outgoing parameters are logged as JSON at error level before the request is sent.
        LogUtils.e(getClass().getSimpleName(),GsonUtils.toJson(params));
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/user/getState", params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                LogUtils.e(getClass().getSimpleName(),body);
                // With a null activity the body is still logged, but ReturnUtil is skipped and the
                // caller is never called back.
                if (activity != null) {
                    ReturnUtil.isOk(activity, body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        protected void onSuccess(String model) {
                            // Only the inner DataBean of the IM state response reaches the
                            // callback, not the wrapper object.
                            IMStateBean.DataBean bean = GsonUtils.fromJson(model,IMStateBean.class).getData();
                            httpCallBack.onSuccess(bean);
                        }

                        @Override
                        protected void onFailure(String message) {
                            LogUtils.e(getClass().getSimpleName(),message);
                            httpCallBack.onFailure(message);
                        }
                    });

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // getMessage() can return null for some exceptions, and in that case both the log
                // and onFailure receive null.
                LogUtils.e(getClass().getSimpleName(),e.getMessage());
                if (activity != null) {
                    httpCallBack.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Posts an empty parameter map and passes the JokeBean's data, a list of strings, to the
     * callback. A failure passes only the message.
     */
    public void getJoke(final Activity activity, final HttpCallBack<List<String>> httpCallBack) {

        final HashMap<String,String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/system/joke", params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                LogUtils.e(getClass().getSimpleName(),body);
                if (activity != null) {
                    ReturnUtil.isOk(activity, body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        protected void onSuccess(String model) {
                            JokeBean bean = GsonUtils.fromJson(model,JokeBean.class);
                            httpCallBack.onSuccess(bean.getData());
                        }

                        @Override
                        protected void onFailure(String message) {
                            httpCallBack.onFailure(message);
                        }
                    });

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (activity != null) {
                    httpCallBack.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the comment text together with the invite id it belongs to. On success the model
     * string from ReturnUtil is passed on unparsed, so the callback receives a String rather than
     * a bean.
     */
    public void videoCallComment(final Activity activity, String content, String inviteId, final HttpCallBack httpCallBack) {

        final HashMap<String,String> params = new HashMap<>();
        params.put("content",content);
        params.put("inviteId",inviteId);
        LogUtils.e(getClass().getSimpleName(),GsonUtils.toJson(params));
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/message/evaluate", params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                LogUtils.e(getClass().getSimpleName(),body);
                if (activity != null) {
                    ReturnUtil.isOk(activity, body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        protected void onSuccess(String model) {
                            httpCallBack.onSuccess(model);
                        }

                        @Override
                        protected void onFailure(String message) {
                            httpCallBack.onFailure(message);
                        }
                    });

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (activity != null) {
                    httpCallBack.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Asks for the coin count with no parameters and, on success, passes the WalletModel's
     * DataBean to the typed callback.
     */
    public void getMoneyBalance(final Activity activity, final HttpCallBack<WalletModel.DataBean> httpCallBack) {

        final HashMap<String,String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/personCenter/coinNum", params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                LogUtils.e(getClass().getSimpleName(),body);
                if (activity != null) {
                    ReturnUtil.isOk(activity, body, new ReturnUtil.IsOkCallBack() {
                        @Override
                        protected void onSuccess(String model) {
                            WalletModel bean = GsonUtils.fromJson(model,WalletModel.class);
                            httpCallBack.onSuccess(bean.getData());
                        }

                        @Override
                        protected void onFailure(String message) {
                            httpCallBack.onFailure(message);
                        }
                    });

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (activity != null) {
                    // As in the other calls, the failure message is the exception's own message
                    // and may be null.
                    httpCallBack.onFailure(e.getMessage());
                }
            }
        });
    }
}
