/*
 * Launch screen that decides where the user goes next. onCreate drops duplicate launcher starts,
 * sends a config request whose result is stored on App, and loads JSON data on a background
 * thread. It then shows the user agreement dialog, goes to OauthActivity, or waits one second and
 * refreshes the logged-in user through postLoginInfo. A successful refresh saves the token and
 * sends the handler message 1, which starts the next screen through AllUtils.startByUser when the
 * "main" preference is true. Any failure in that refresh opens OauthActivity and closes this
 * screen.
 */
package com.velvetro.tangmimi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;
import com.velvetro.tangmimi.widget.UserAgreementDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends AppCompatActivity {
    private User user;
    /**
     * The handler is created while the activity is constructed on the main thread, so this
     * callback, and startByUser, run on the main thread even when the message is sent from a
     * network callback. Only message 1 is acted on, and only when the "main" preference is true.
     */
    private Handler handler = new Handler(msg -> {
        if(msg.what==1){
            if(SPUtils.getBooleanSharePre(SplashActivity.this,"main")){
                AllUtils.startByUser(user,SplashActivity.this);
            }
        }
        return false;
    });

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher starts this screen again on top of a task that already exists,
        // finishing here returns the user to that task instead of running the splash flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish(); //不做操作 直接finish掉
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        // This flag is written on every pass through onCreate, not only on the first launch.
        SPUtils.setBooleanSharePre(SplashActivity.this, "isFirstIn", true);
        postVisitorControl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The JSON load runs off the main thread, and nothing in this screen waits for it
                // to finish.
                AllUtils.initJsonData();
            }
        }).start();
        //是否展示过用户协议弹窗
        if(!"1".equals(SPUtils.getStrSharePre(this, "show_one_dialog"))){
            // The dialog appears while the stored flag is anything other than "1"; its back
            // callback sends the user to the login screen.
            new UserAgreementDialog(this, new UserAgreementDialog.OnBackClickListener() {
                @Override
                public void onBack() {
                    OauthActivity.startActivity(SplashActivity.this);
                    finish();
                }
            }).show();
        }else {
            if(ReturnUtil.getMain(this)){
                LogUtils.e("tag","用户已登陆");
                // The user refresh starts one second later, on the main thread.
                new Handler().postDelayed(() -> postLoginInfo(), 1000);
            }else{
                OauthActivity.startActivity(this);
                finish();
            }
        }
    }

    public void postVisitorControl() {
        HashMap hashMap = new HashMap<>();
        // The request carries a fixed type of "2", the app version code as a string, and the
        // channel.
        hashMap.put("type", "2");
        hashMap.put("version", "" + AllUtils.getVersionCode(this));
        hashMap.put("channel", AllUtils.getChannel(this));
        OkGoBase.postHeadNetInfo(this, "https://app.example//app/system/videoControl", hashMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("TAG", "onSuccess:门槛费--- " + s);
                ReturnUtil.isOk(SplashActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        // Replaces the shared msgS held by App with the parsed response data.
                        App.getInstance().msgS= GsonUtils.fromJson(data, MsgS.class);
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });

    }


    //最新登录信息
    private void postLoginInfo(){
        OkGoBase.postHeadNetInfo(this, "https://app.example//app/user/userCache", new HashMap<>(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(SplashActivity.this, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e("登录数据", "onSuccess");
                        // The user is kept in a field so the handler callback can pass it to
                        // startByUser.
                        user = GsonUtils.fromJson(data, User.class);
                        ReturnUtil.sharedPreferencesToken(SplashActivity.this, user);
                        // A zero-delay message hands navigation to the handler's queue rather than
                        // starting the next screen inside this callback.
                        handler.sendEmptyMessageDelayed(1, 0);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        OauthActivity.startActivity(SplashActivity.this);
                        finish();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error is handled like a rejected response: the user is sent to login
                // and this screen closes.
                super.onError(call, response, e);
                OauthActivity.startActivity(SplashActivity.this);
                finish();
            }
        });
    }
}
