/*
 * Fetches the user's center data from the server and passes it on to other listeners.
 * getUserDetail posts the request with headers and lets ReturnUtil.isOkNew separate server success
 * from failure. On success it parses the body into MeModel, stores the type, VIP and video-auth
 * values through ReturnUtil, posts the model on the default EventBus, and then hands it to the
 * caller. toVideoAuthentication reuses the same request and opens the video authentication screen
 * with the returned URL and status. The optional progress indicator is shown before the request
 * and dismissed on each of the three outcomes.
 */
package com.velvetro.tangmimi.ui.mycenter.buiness;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.activity.VideoAuthenticationActivity;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserBusiness implements IMvpModel {
    public final String TAG = getClass().getSimpleName();

    public void getUserDetail(BaseActivity activity, boolean isShowProgress, HttpCallBack httpCallBack) {
        // The indicator is shown only when isShowProgress is true, and every exit path below
        // checks the same flag before dismissing it, so a call with false never touches the
        // progress view.
        if (isShowProgress) {
            activity.showProgress();
        }
        OkGoBase.postHeadNetInfo(activity, "https://app.server.example//app/personCenter/userCenter", null, new StringCallback() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                LogUtils.e("--用户数据--", str);
                ReturnUtil.isOkNew(activity, str, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        MeModel meModel = GsonUtils.fromJson(result, MeModel.class);
                        // The stored values change only when both the model and its data part are
                        // present; otherwise the values stored earlier are kept.
                        if (meModel != null && meModel.getData() != null) {
                            ReturnUtil.setType(activity, meModel.getData().getType());
                            ReturnUtil.setVipAuth(activity, meModel.getData().getVipType());
                            ReturnUtil.setVideoAuth(activity, meModel.getData().getVideoAuth());
                        }
                        // The model is posted and passed on even when parsing gave null or the
                        // data part is missing, so subscribers and the callback must handle a null
                        // or empty MeModel.
                        EventBus.getDefault().post(meModel);
                        httpCallBack.onSuccess(meModel);
                        // Progress is dismissed only after the caller's onSuccess returns, so any
                        // work the caller does there runs while the indicator is still visible.
                        if (isShowProgress) {
                            activity.dismissProgress();
                        }
                    }

                    @Override
                    protected void onFailure(BaseActivity activity, String msg) {
                        // httpCallBack is called only on success; on a server failure the caller
                        // hears nothing and only the server's message is toasted.
                        super.onFailure(activity, msg);
                        if (isShowProgress) {
                            activity.dismissProgress();
                        }
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport error also leaves the caller uninformed and shows a fixed
                // network-error toast instead of any server text.
                super.onError(call, response, e);
                if (isShowProgress) {
                    activity.dismissProgress();
                }
                ToastUtils.showShort("网络错误");
            }
        });
    }

    public void toVideoAuthentication(BaseActivity activity, boolean isShowProgress) {
        // Navigation happens only when the response carries data; with a null model or data part
        // nothing opens, and the user sees only what getUserDetail itself showed.
        getUserDetail(activity, isShowProgress, new HttpCallBack<MeModel>() {
            @Override
            public void onSuccess(MeModel object) {
                if (object != null && object.getData() != null) {
                    VideoAuthenticationActivity.navToActivity(activity, object.getData().getAuthUrl(), object.getData().getVideoAuth());
                }
            }
        });
    }


}
