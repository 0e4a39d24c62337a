/*
 * The user-detail screen's requests (profile, video playback, follow, labels, trait list and
 * greeting) are sent as POSTs through OkGoBase.postHeadNetInfo. Each response first goes to
 * ReturnUtil.isOk, whose onSuccess and onFailure branches decide between delivering data and
 * toasting the server's message. postUserInfo and showVideo then pass the same raw body through
 * isOkNew and parse the JSON it yields. Methods that show a progress indicator dismiss it in their
 * success, failure and error paths. setFollow, getLabel, setLabel and getTraitsList send nothing
 * when AllUtils.navToLogain returns false.
 */
package com.velvetro.tangmimi.ui.home.business;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.model.LabelInfo;
import com.velvetro.tangmimi.ui.home.model.ModelUserDetailVideo;
import com.velvetro.tangmimi.ui.home.model.TraitsDetailInfo;
import com.velvetro.tangmimi.ui.home.model.UserDetailNewInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserDetailsNewBusiness implements IMvpModel {
    /**
     * Computed from the runtime class, so a subclass would log under its own simple name.
     */
    public final String TAG = this.getClass().getSimpleName();

    //获取用户信息
    public void postUserInfo(final BaseActivity mActivity, String userId, final HttpCallBack httpCallBack) {
        // The progress indicator is shown before the request is built and is dismissed in isOk's
        // success branch, its failure branch and onError.
        mActivity.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The viewer's own uid is added as id only when it is non-empty; otherwise only userId is
        // sent.
        if (!TextUtils.isEmpty(ReturnUtil.getUid(mActivity))) {
            params.put("id", ReturnUtil.getUid(mActivity));
        }
        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/home/details", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // isOk decides success or failure, but its data string is only logged; the detail
                // model comes from the isOkNew pass over the same raw result.
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e("onSuccess: ", data);
                        mActivity.dismissProgress();
                        // parse the full response body again to get the detail model
                        ReturnUtil.isOkNew(mActivity, result, new ReturnUtil.IsOkNewCallBack() {
                            @Override
                            protected void onSuccess(String json) {
                                UserDetailNewInfo userDetailNewInfo = GsonUtils.fromJson(json, UserDetailNewInfo.class);
                                // The caller receives the parsed UserDetailNewInfo, not the raw
                                // string.
                                httpCallBack.onSuccess(userDetailNewInfo);
                            }
                        });
                        LogUtils.e(TAG, "result:" + data);
                    }

                    @Override
                    protected void onFailure(String result) {
                        mActivity.dismissProgress();
                        // The daily-view-limit message ("today's view count is used up") is
                        // excluded: for it no toast is shown and the activity stays open. Any
                        // other failure message is toasted and the activity is finished, closing
                        // the detail screen.
                        if (!"当日查看次数已经用尽".equals(result)){
                            ToastUtils.showShort(result);
                            mActivity.finish();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error only dismisses progress; unlike a server failure it neither
                // toasts nor finishes the activity.
                mActivity.dismissProgress();
            }
        });

    }
    // 播放视频
    public void showVideo(final BaseActivity mActivity, String userId, final HttpCallBack httpCallBack) {
        // Same two-stage isOk then isOkNew handling as postUserInfo, but only userId is sent and a
        // failure never finishes the activity.
        mActivity.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/home/playVideo", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e("onSuccess: ", data);
                        mActivity.dismissProgress();
                        ReturnUtil.isOkNew(mActivity, result, new ReturnUtil.IsOkNewCallBack() {
                            @Override
                            protected void onSuccess(String json) {
                                // The JSON from isOkNew becomes a ModelUserDetailVideo for the
                                // caller.
                                ModelUserDetailVideo modelUserDetailVideo = GsonUtils.fromJson(json, ModelUserDetailVideo.class);
                                httpCallBack.onSuccess(modelUserDetailVideo);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String result) {
                        mActivity.dismissProgress();
                        // The same view-limit message is suppressed here; every other failure
                        // message is just toasted.
                        if (!"当日查看次数已经用尽".equals(result)){
                            ToastUtils.showShort(result);
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mActivity.dismissProgress();
            }
        });
    }
    // 关注
    public void setFollow(final BaseActivity mActivity, String followUserId, final HttpCallBack httpCallBack) {
        //判断登录
        if (!AllUtils.navToLogain(mActivity)) return;
        // This line runs only after navToLogain returned true; when it returns false, no request
        // is sent and httpCallBack never fires.
        mActivity.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", followUserId);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/userFollow/follow", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Progress is dismissed before isOk runs, so it closes whichever branch isOk
                // takes.
                mActivity.dismissProgress();
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // The whole raw response string is passed to the caller, not isOk's data
                        // value.
                        httpCallBack.onSuccess(result);
                    }

                    @Override
                    protected void onFailure(String result) {
                        // This result is isOk's failure message, which shadows the outer response
                        // string.
                        ToastUtils.showShort(result);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mActivity.dismissProgress();
            }
        });
    }

    //获取标签列表
    public void getLabel(final BaseActivity mActivity, final HttpCallBack httpCallBack) {
        //判断登录
        if (!AllUtils.navToLogain(mActivity)) return;
        mActivity.showProgress();
        // No parameters are sent; the login check above is the only precondition.
        HashMap<String, String> params = new HashMap<>();
        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/common/label", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                mActivity.dismissProgress();
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        // Unlike postUserInfo, the string handed over by isOk is parsed directly
                        // into LabelInfo, without a second isOkNew pass.
                        LabelInfo labelInfo = GsonUtils.fromJson(result, LabelInfo.class);
                        httpCallBack.onSuccess(labelInfo);
                    }

                    @Override
                    protected void onFailure(String result) {
                        ToastUtils.showShort(result);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mActivity.dismissProgress();
            }
        });

    }

    //添加标签
    public void setLabel(final BaseActivity mActivity, String labelName, final HttpCallBack httpCallBack) {
        //判断登录
        if (!AllUtils.navToLogain(mActivity)) return;
        mActivity.showProgress();
        Map<String, String> params = new HashMap<>();
        // The label text is sent under the key name, unvalidated.
        params.put("name", labelName);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/user/addLabel", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                mActivity.dismissProgress();
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // As in setFollow, the caller gets the full raw response rather than a
                        // parsed model.
                        httpCallBack.onSuccess(result);
                    }

                    @Override
                    protected void onFailure(String result) {
                        ToastUtils.showShort(result);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mActivity.dismissProgress();
            }
        });

    }

    // 获取特质列表
    public void getTraitsList(final BaseActivity mActivity, int pageNum, int pageSize, String userId, String qualityClass, final HttpCallBack httpCallBack) {
        //判断登录
        if (!AllUtils.navToLogain(mActivity)) return;
        // No progress indicator is shown for this paged request, so no dismiss calls are needed.
        Map<String, String> params = new HashMap<>();
        // Page values are sent as decimal strings; for example, pageNum 2 and pageSize 20 become
        // "2" and "20".
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", userId);
        // A null or empty qualityClass leaves the key out entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(qualityClass)){
            params.put("qualityClass", qualityClass);
        }

        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/quality/qualityDynamicList", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        // isOk's string is parsed into TraitsDetailInfo, one page of results per
                        // call.
                        TraitsDetailInfo traitsDetailInfo = GsonUtils.fromJson(result, TraitsDetailInfo.class);
                        httpCallBack.onSuccess(traitsDetailInfo);
                    }

                    @Override
                    protected void onFailure(String result) {
                        ToastUtils.showShort(result);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport error here produces no toast and no callback.
                super.onError(call, response, e);
            }
        });
    }

    // 打招呼
    public void sayHello(final BaseActivity mActivity, String userId) {
        // There is no login check and no caller callback; the outcome is shown to the user only
        // through a dialog or toast.
        mActivity.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/home/sayHello", params, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                mActivity.dismissProgress();
                Log.e("--打招呼--", result);
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        // isOk's string is parsed as MsgS, and getData is read as text.
                        MsgS msgS = GsonUtils.fromJson(result, MsgS.class);
                        // If data is exactly "0", a plain success dialog appears. Any other value
                        // is inserted into the message as the remaining count; for example, "3"
                        // shows "今日剩余3次" ("3 left today").
                        if ("0".equals(msgS.getData())) {
                            new DefaultInfoDialog(mActivity, "恭喜你打招呼成功啦\n对方回复后即可开启聊天！", "知道了",
                                    R.mipmap.icon_default_dialog_dzh, R.mipmap.icon_default_dialog_bg, null).show();
                        } else {
                            new DefaultInfoDialog(mActivity, "恭喜你已打招呼成功（今日剩余" + msgS.getData() + "次），对方回复后即可开启聊天！", "知道了",
                                    R.mipmap.icon_default_dialog_dzh, R.mipmap.icon_default_dialog_bg, null).show();
                        }
                    }

                    @Override
                    protected void onFailure(String result) {
                        // A server-side refusal is shown as a toast with the server's message, and
                        // no dialog appears.
                        ToastUtils.showShort(result);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport failure only hides the progress indicator, with no dialog or toast.
                mActivity.dismissProgress();
            }
        });

    }

}
