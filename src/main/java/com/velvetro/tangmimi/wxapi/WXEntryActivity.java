/*
 * Runs the WeChat login round trip. A caller builds an API with initWeiXin, then loginWeixin sends
 * an authorization request carrying a random state that is held in a static field. WeChat later
 * launches this activity, and onCreate or onNewIntent hands the intent to the API, which calls
 * onResp. A successful response whose state matches has its code exchanged with the app server for
 * a User. That User's uid and sign then log in to the instant-messaging service; on success the
 * sign is saved and the main screen opens.
 */
package com.velvetro.tangmimi.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvetro.tangmimi.Config;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.util.DateUtil;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.security.SecureRandom;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WEIXIN_OPENID_KEY = "wx_openid_key";
    private static final String WEIXIN_ACCESS_TOKEN_KEY = "wx_access_token_key";
    private static final String WEIXIN_REFRESH_TOKEN_KEY = "wx_refresh_token_key";

    /**
     * Holds the state from the latest loginWeixin call. It is static because the request is sent
     * from another screen and the reply arrives in a new instance of this activity. It is volatile
     * so a value written on one thread is seen on another. It is cleared when a response is read,
     * so one state can match at most one response.
     */
    private static volatile String sAuthState;

    private IWXAPI api;

    public SharedPreferences sprfMain;
    public SharedPreferences.Editor editorMain;

    /**
     * Set true only in the messaging-login success callback; toMainPage checks it before
     * navigating.
     */
    boolean functionIsOk = false;

    User info;
    private Gson mGson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sprfMain = getSharedPreferences("tangmimi", MODE_PRIVATE);
        editorMain = sprfMain.edit();
        api = WXAPIFactory.createWXAPI(this, Config.WEIXIN_APP_ID, false);
        // The API parses the launching intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
        mGson = new Gson();
    }

    public static IWXAPI initWeiXin(Context context, String app_id) {
        // An empty app_id only shows a toast; the API is still created and registered with it.
        if (TextUtils.isEmpty(app_id)) {
            Toast.makeText(
                    context.getApplicationContext(),
                    "app_id 不能为空",
                    Toast.LENGTH_SHORT).show();
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, app_id, true);
        iwxapi.registerApp(app_id);
        return iwxapi;
    }

    /**
     * 微信登录
     */
    public static void loginWeixin(Context context, IWXAPI api) {
        // Without the client, no request is sent and sAuthState is left unchanged.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context.getApplicationContext(), "您还未安装微信客户端！",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is stored before sendReq so that onResp has a value to compare the reply
        // against.
        String state = newAuthState();
        sAuthState = state;
        req.state = state;
        api.sendReq(req);
    }

    /**
     * Builds 16 random bytes, each formatted as two lowercase hex digits, giving 32 characters. A
     * byte of -1 formats as "ff", because %02x prints a Byte as its unsigned value.
     */
    private static String newAuthState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Type 2 replies only close the activity; every other type goes through the
                // authorization path.
                switch (baseResp.getType()) {
                    case 2:
                        finish();
                        break;
                    default:
                        final SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                        // The expected state is read and cleared before comparing. A null value
                        // means no login was started in this process, and the reply is dropped.
                        final String expectedState = sAuthState;
                        sAuthState = null;
                        if (expectedState == null || !expectedState.equals(authResp.state)) {
                            finish();
                            break;
                        }
                        final String code = authResp.code;
                        post(code);
                        break;
                }
                break;
            default:
                Toast.makeText(this, "返回", Toast.LENGTH_LONG).show();
                finish();
                break;
        }
        // This runs after every branch, including right after post has started its network call,
        // whose callbacks still refer to this activity.
        finish();
    }

    private void post(final String code) {
        // The weixinlogin event is posted from a separate thread, not the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BeanImageDelete("weixinlogin", "weixinlogin"));
            }
        }).start();
        HashMap map = new HashMap();
        map.put("code", code);
        // The code plus a 13-digit time gives a per-attempt id. For example, code "abc" and time
        // 1234567890123 give "abc1234567890123".
        map.put("clientId", code + DateUtil.getTime13());
        map.put("deviceType", "Android");
        // The value is sent as "brand:model".
        map.put("deviceName", Build.BRAND + ":" + Build.MODEL);
        OkGoBase.postHeadNetInfo(this, "https://api.example//app/user/openIdValid", map, new StringCallback() {
            @Override
            public void onSuccess(final String loginJson, Call call, Response response) {
                // ReturnUtil.isOk hands the reply either to onSuccess with its JSON or to
                // onFailure with the raw string.
                ReturnUtil.isOk(WXEntryActivity.this, loginJson, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String json) {
                        final User info = new Gson().fromJson(json, User.class);
                        // The numeric uid becomes a String by concatenating it with "".
                        login(info.getData().getUid() + "", info.getData().getSign(), new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                functionIsOk = true;
                                // The token, offline-push setting and sign are all stored before
                                // navigating. commit writes the preferences synchronously, so they
                                // are saved before MainActivity opens.
                                ReturnUtil.sharedPreferencesToken(WXEntryActivity.this, info);
                                TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                                settings.setEnabled(true);
                                TIMManager.getInstance().setOfflinePushSettings(settings);
                                editorMain.putString("Sign", info.getData().getSign());
                                editorMain.putBoolean("main", true);
                                editorMain.commit();
                                toMainPage(info);
                                finish();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                EventBus.getDefault().post(new BeanImageDelete("登录失败", "登录失败"));
                                Toast.makeText(WXEntryActivity.this, "登录失败,请重新登录", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String returnString) {
                        // Only replies that contain "code" are parsed as MsgS. Code 1037 posts a
                        // WeiXin event carrying msg.getData; 1056 only shows a toast. For both
                        // codes the message is then shown a second time by the toast that follows.
                        if (returnString.contains("code")) {
                            final MsgS msg = ReturnUtil.gsonFromJson(returnString, MsgS.class);
                            if (msg.getIs_success() == 1037) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new BeanImageDelete("WeiXin", msg.getData()));
                                    }
                                }).start();
                                Toast.makeText(getApplicationContext(), msg.getMessage(), Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putString("opid", msg.getData());
                                bundle.putString("type", "WeiXin");
                                finish();
                            } else if (msg.getIs_success() == 1056) {
                                Toast.makeText(getApplicationContext(), msg.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            Toast.makeText(getApplicationContext(), msg.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // For a reply without "code", the raw text is shown and this branch
                            // does not call finish.
                            Toast.makeText(getApplicationContext(), returnString, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the base class handles the error, the activity closes.
                super.onError(call, response, e);
                finish();
            }
        });
    }

    /**
     * Public hook that lets other code close this activity.
     */
    public void isFinish() {
        finish();
    }

    /**
     * Success and errors are passed on to callBack. On success it receives null as its data.
     */
    public void login(String uid, String mUserSig, final IUIKitCallBack callBack) {
        // The module name passed on to the callback's onError is always "login".
        TIMManager.getInstance().login(uid, mUserSig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.onError("login", i, s);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. The reused activity then handles the
        // new reply the same way onCreate does.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void toMainPage(User info) {
        // The app only navigates once the messaging login has succeeded. invitationState is passed
        // as a String along with a weixinlogin marker, and the activity finishes in either branch.
        if (functionIsOk) {
            Bundle bundle = new Bundle();
            bundle.putString("invitationState", info.getData().getInvitationState() + "");
            bundle.putString("weixinlogin", "weixinlogin");
            MainActivity.openActivity(WXEntryActivity.this, MainActivity.class, bundle);
            finish();
        } else {
            finish();
        }

    }

}
