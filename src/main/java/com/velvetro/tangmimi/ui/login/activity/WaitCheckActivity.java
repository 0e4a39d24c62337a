package com.velvetro.tangmimi.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.activity.QuestionFeedbackActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The wait shown to a man whose membership application is under review (entry mode "adopt2").
 * Its static postVisitorControl loads the entry mode when the app has none yet and then runs the
 * entry check again.
 */
public class WaitCheckActivity extends BaseActivity {

    public static void startActivity(Activity context) {
        ActivityUtils.startActivity(new Intent(context, WaitCheckActivity.class));
    }

    /**
     * Loads the entry mode (/app/system/videoControl, type 2) into App.msgS, then runs
     * AllUtils.isPayThreshold again: it opens the fee or review screen when the mode asks for one;
     * otherwise a user still without an avatar goes on to ChooseHeadActivity.
     */
    public static void postVisitorControl(final Activity context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("version", "" + AllUtils.getVersionCode(context));
        params.put("channel", AllUtils.getChannel(context));
        OkGoBase.postHeadNetInfo(context, "https://app.example//app/system/videoControl", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(context, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        MsgS msgS = GsonUtils.fromJson(data, MsgS.class);
                        if (msgS == null) {
                            return;
                        }
                        // Set before the check runs again, so the check does not come back here.
                        App.getInstance().msgS = msgS;
                        if (AllUtils.isPayThreshold(context) && !hasHead()) {
                            ChooseHeadActivity.openActivity(context, ChooseHeadActivity.class, null);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }

    private static boolean hasHead() {
        UserModel user = ProfileManager.getInstance().getUserModel();
        return user != null && !TextUtils.isEmpty(user.userAvatar);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_wait_check;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("等待审核");
        findViewById(R.id.tv_wait_service).setOnClickListener(v ->
                QuestionFeedbackActivity.openActivity(mActivity, QuestionFeedbackActivity.class, null));
    }
}
