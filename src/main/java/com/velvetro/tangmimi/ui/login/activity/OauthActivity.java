/*
 * Welcome screen that loops a background video and, on every resume, opens the verification SDK's
 * one-tap phone-number login page with a custom full-screen portrait layout. A result code of 6000
 * passes the returned content as a token to LoginBusiness.postVisitorControl. Any failure code
 * other than 6002 shows the fallback login button and agreement links again, after the auth page
 * event listener hid them. On create it binds views, fires two SwitchBusiness requests ("1" and
 * "2"), caching the second app-wide, and starts the video. onStop closes the auth page, back must
 * be pressed twice within two seconds to exit, and event 6710886 finishes the screen.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.eventbus.Event;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.business.LoginBusiness;
import com.velvetro.tangmimi.ui.mycenter.activity.WebTravelActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.SwitchBusiness;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.SPUtils;

/**
 * --欢迎界面
 **/
public class OauthActivity extends BaseActivity {
    private static final int LOGIN_CODE_UNSET = -1562;

    private static final String LOGIN_CODE = "login_code";
    private static final String LOGIN_CONTENT = "login_content";
    private static final String LOGIN_OPERATOR = "login_operator";
    private static final String TAG = "OauthActivity";
    private static Bundle savedLoginState = new Bundle();
    /**
     * Opens this screen through ActivityUtils with a plain intent built from the given context and
     * no extras.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(new Intent(context, OauthActivity.class));
    }
    @BindView(R.id.videoView)
    VideoView mVideoView;
   @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private int stopPosition = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_oauth;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // Binding runs first so that mVideoView, tv_login and linearLayout are set before
        // allControl, initVideoView and the later loginAuth use them.
        ButterKnife.bind(this);
        super.onCreateViewAfter(savedInstanceState);
        allControl();
        postVideoControl();
        initVideoView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AccountActivity or the web pages, so the
        // one-tap page is requested again each time the screen comes back.
        loginAuth();
    }

    private void initVideoView() {
        // Plays a raw resource of this package, addressed by its numeric id in an android.resource
        // URI.
        Uri uri =Uri.parse("android.resource://" + getPackageName() + "/2131755035");
        mVideoView.setVideoURI(uri);
//持续播放 没有ui
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.start();
            }
        });
        mVideoView.start();
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }


    @OnClick({R.id.tv_login, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                AccountActivity.startActivity(OauthActivity.this);
                break;
            case R.id.tv_user_agreement:
                // The int type goes to WebTravelActivity with the URL: 5 for the user agreement, 6
                // for the privacy policy.
                toWebTravelActivity(5, "https://www.app.example/web/agreement.html");
                break;
            case R.id.tv_privacy_policy:
                toWebTravelActivity(6, "https://www.app.example/web/privacy.html");
                break;
        }
    }

    private void loginAuth() {
        // The progress indicator stays up until the SDK calls onResult, which dismisses it
        // whatever the code.
        showProgress();
        LoginSettings settings = new LoginSettings();
        // With auto-finish off, the SDK leaves its auth page open after a result; onStop closes it
        // explicitly.
        settings.setAutoFinish(false);
        // 15 * 1000 = 15000 ms timeout for the login attempt.
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtils.e(TAG, "cmd=" + cmd + ", msg=" + msg);
                // Any auth page event hides the fallback button and links; they return only
                // through onResult with a failing code other than 6002.
                tv_login.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            }
        });
        // The custom UI config is registered before loginAuth opens the page.
        setUIConfig();
        JVerificationInterface.loginAuth(OauthActivity.this, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                dismissProgress();
                // 6000 is the only code treated as success; its content is the token handed to
                // OneClickLogin.
                if (code == 6000) {
                    LogUtils.e(TAG, "code1=" + code + ", token=" + content + " ,operator=" + operator);
                    OneClickLogin(content);
                }else {
                    LogUtils.e(TAG, "code2=" + code + ", message=" + content);
                    // On 6002 the fallback controls stay hidden. Every other failure code shows
                    // them again, so the user can log in another way.
                    if (code != 6002){
                        tv_login.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    private void setUIConfig() {
        JVerifyUIConfig portraitConfig = getPortraitConfig();
        // Landscape gets a default, empty config; only the portrait layout is customised.
        JVerifyUIConfig landConfig = new JVerifyUIConfig.Builder().build();
        JVerificationInterface.setCustomUIWithConfig(portraitConfig, landConfig);
    }

    @SuppressLint("ResourceAsColor")
    private JVerifyUIConfig getPortraitConfig() {
        // The dialog theme spans the whole screen: width and height are converted from px to dp,
        // and both offsets are 0.
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder().
                setDialogTheme(SizeUtils.px2dp(ScreenUtils.getScreenWidth()), SizeUtils.px2dp(ScreenUtils.getScreenHeight()), 0, 0, false);

        //自定义添加一个view（一键登录demo使用一个textview）
        TextView customView = new TextView(OauthActivity.this);
        customView.setText("其他号码登录");
        customView.setTextSize(16);

        customView.setTextColor(ContextCompat.getColor(this,R.color.color_ffffff));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The extra "other number" text is centred horizontally and placed 470 dp from the top.
        // Tapping it opens AccountActivity.
        layoutParams.setMargins(0, AllUtils.dp2px(this,470), 0, 0);
        customView.setLayoutParams(layoutParams);

        // The privacy checkbox is hidden but starts checked through setPrivacyState(true). The
        // privacy text width is 80% of the screen in dp: for example, 1080 px at density 3 gives
        // 864 px, which is 288 dp.
        return  builder
                .setAuthBGImgPath("auth_login_bg")//设置背景图片-图片放在drawable文件夹下
                .setNavColor(0xFF0086D0)
                .setNavText("登录")//设置标题栏文本。
                .setNavTextColor(0xffffffff)
                .setLogoWidth(100)
                .setLogoHeight(100)
                .setLogoHidden(true)
                .setLogoOffsetY(35)
                .setNumberColor(0xFFFFFFFF)
                .setNumberSize(32)
                .setNumberTextBold(true)
                .setNumFieldOffsetY(300)//设置号码栏相对于设备顶部 y 偏移。
                .setSloganTextColor(0xffffffff)
                .setSloganTextSize(14)
                .setSloganOffsetY(350)
                .setLogBtnText("本机号码一键登录")//登录按钮文字。
                .setLogBtnTextSize(18)//设置登录按钮文字大小
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnImgPath("login_flow_bt_ok")
                .setLogBtnOffsetY(380)
                .setLogBtnHeight(90)
                .setLogBtnWidth(292)
                .setPrivacyCheckboxHidden(true )//设置隐藏隐私条款CheckBox
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("登录即代表已同意","和","以及","")
                .setAppPrivacyOne("《用户协议》", "https://www.app.example/web/agreement.html")//设置自定义开发者协议名称和 url，可以设置两个。
                .setAppPrivacyTwo("《隐私政策》", "https://www.app.example/web/privacy.html")
                .setPrivacyTextCenterGravity(true)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(32)
                .setPrivacyTextWidth(SizeUtils.px2dp((float) (ScreenUtils.getScreenWidth() * 0.8)))
                .setAppPrivacyColor(ContextCompat.getColor(this,R.color.color_ccc),ContextCompat.getColor(this,R.color.color_ffffff))
                .addCustomView(customView, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Logs the simple class name of the top activity before opening
                        // AccountActivity.
                        Log.e("--","栈顶页面名字"+ActivityUtils.getTopActivity().getClass().getSimpleName());
                        AccountActivity.startActivity(OauthActivity.this);
                    }
                })
                .setPrivacyState(true)//默认勾选
                .build();
    }

    /**
     * Only forwards the one-tap token to LoginBusiness.postVisitorControl with the flag true; this
     * class does no navigation on the result itself.
     */
    private void OneClickLogin(String token) {
        //登陆游客接口
        ModelFactory.getModel(LoginBusiness.class).postVisitorControl(this, token,true);
    }





    private void allControl(){
        // Request with type "1" whose successful result is ignored; failures fall through to the
        // HttpCallBack default.
        ModelFactory.getModel(SwitchBusiness.class).postVisitorControl(this, "1",false, new HttpCallBack<MsgS>() {
            @Override
            public void onSuccess(MsgS data) {
            }
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
            }
        });
    }

    /**
     * Result of switch request "2", mirrored from App.getInstance().msgS so that later instances
     * can reuse it without a request.
     */
    private MsgS msgS;
    private void postVideoControl(){
        // A cached value is reused. Only a null cache triggers the request, and its onSuccess
        // fills both the app-wide cache and this field.
        if (App.getInstance().msgS != null){
            msgS = App.getInstance().msgS;
        }else {
            ModelFactory.getModel(SwitchBusiness.class).postVisitorControl(this, "2",false, new HttpCallBack<MsgS>() {
                @Override
                public void onSuccess(MsgS data) {
                    App.getInstance().msgS = data;
                    msgS = data;
                }
                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                }
            });
        }
    }

    private void toWebTravelActivity(int type, String msgUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("MsgUrl", msgUrl);
        WebTravelActivity.openActivity(this, WebTravelActivity.class, bundle);
    }

    private void toMainPage(int gender) {
        SPUtils.setSharePre(mContext, "visitorTYpe", gender);
        SPUtils.setSharePre(mContext, "gender", gender);
        MainActivity.startActivity(mContext);
        finish();
    }



    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the hint.
     */
    private long exitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Presses at t=10000 and t=11500 differ by 1500 < 2000, so the second one finishes the
            // screen and calls App exit. A press at t=12500 after 10000 only shows the toast again
            // and resets the timer.
            if ((System.currentTimeMillis() - exitTime) >= 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                App.getInstance().exit();
            }
            // Returning true consumes every back key-down, so the default back handling never runs
            // for this key.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
 @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);

        // Only event code 6710886 closes this screen; other codes are left to the base class
        // handling.
        if (event.getCode() == 6710886) {
            finish();
        }
    }
 @Override
    protected void onRestart() {
        LogUtils.e("---s--  "+stopPosition);
        // Sets the URI again and plays from the start; stopPosition is only logged, not used to
        // seek.
        initVideoView();
        // When the request "2" result is still missing after a restart, the request is tried
        // again.
        if (msgS != null){
            if ("adopt1".equals(msgS.getData())){
            } else if ("adopt2".equals(msgS.getData())){
            }
        }else {
            postVideoControl();
        }
        super.onRestart();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes the SDK's auth page whenever the activity stops, because auto-finish is off; the
        // next onResume opens a fresh one.
        JVerificationInterface.dismissLoginAuthActivity(true,null);
    }


}
