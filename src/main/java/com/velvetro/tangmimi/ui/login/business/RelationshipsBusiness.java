/*
 * Loads the list of relationship options and saves the user's choice. Both methods show the
 * activity's progress indicator, post through OkGoBase.postHeadNetInfo, and hide the indicator on
 * both success and error. Only a body accepted by ReturnUtil.isOkNew reaches the caller's
 * HttpCallBack. getRelationshipsList sends no parameters and delivers a parsed list, while
 * saveRelationship sends only the name and delivers the data string unparsed.
 */
package com.velvetro.tangmimi.ui.login.business;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.model.RelationshipsBean;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class RelationshipsBusiness implements IMvpModel {
    public final String TAG = this.getClass().getSimpleName();

    public void getRelationshipsList(BaseActivity baseActivity, HttpCallBack httpCallBack) {
        HashMap<String, String> httpParams = new HashMap<>();
        baseActivity.showProgress();
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.backend.example//app/common/relation", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, okhttp3.Response response) {
                LogUtils.e("--关系列表--", result);
                baseActivity.dismissProgress();
                ReturnUtil.isOkNew(baseActivity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // Gson maps the data string onto RelationshipsBean, and only its list, not
                        // the wrapper, is handed on.
                        RelationshipsBean mRelationshipsBean = GsonUtils.fromJson(data, RelationshipsBean.class);
                        List<RelationshipsBean.DataBean> mBeans = mRelationshipsBean.getData();
                        httpCallBack.onSuccess(mBeans);
                        baseActivity.dismissProgress();
                    }

                });
            }

            // Only the indicator is hidden here; the caller's callback is not invoked on a network
            // error.
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                baseActivity.dismissProgress();
            }

        });
    }


    /**
     * The caller receives the raw data string, so any parsing of the save result is left to it.
     */
    public void saveRelationship(String name, BaseActivity baseActivity, HttpCallBack httpCallBack){
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("name",name);
        baseActivity.showProgress();
        OkGoBase.postHeadNetInfo(baseActivity, "https://app.backend.example//app/user/addRelation", httpParams, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, okhttp3.Response response) {
                LogUtils.e("--保存关系--", result);
                baseActivity.dismissProgress();
                ReturnUtil.isOkNew(baseActivity, result, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        httpCallBack.onSuccess(data);
                        baseActivity.dismissProgress();
                    }

                });
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // As with the list request, a network error ends without calling httpCallBack.
                baseActivity.dismissProgress();
            }

        });
    }

}
