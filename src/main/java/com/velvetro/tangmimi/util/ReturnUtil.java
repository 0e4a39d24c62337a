/*
 * Turns server JSON replies into app actions and keeps the logged-in user's state on the device. A
 * reply string goes to isOkNew or isOk, which parse it into Msg through gsonFromJson and switch on
 * its integer status. Depending on the status, the reply reaches the caller's callback, opens a
 * screen or dialog, or tears down the chat conversation through notLogin or notLoginJinYong. Most
 * of the remaining methods read or write one SPUtils preference key each. sharedPreferencesToken
 * writes the user fields that getUser reads back and that clearLogin mostly removes. WeChat token
 * data is kept both as two preference keys and as a serialized object file.
 */
package com.velvetro.tangmimi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.Msg;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.ui.login.activity.ChooseSexActivity;
import com.velvetro.tangmimi.ui.login.activity.RegisterWaitActivity;
import com.velvetro.tangmimi.ui.login.activity.StatisticsRegisterActivity;
import com.velvetro.tangmimi.ui.login.model.AccountValidInfo;
import com.velvetro.tangmimi.ui.login.model.OneLoginEntity;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.ui.mycenter.activity.CoinRechargeActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.VipCenterActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.SwitchBusiness;
import com.velvetro.tangmimi.widget.AccountsDisabledDialog;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.velvetro.tangmimi.wxapi.bean.WXAccessTokenInfo;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stateless holder of static helpers; every method takes the Context or Activity it works on and
 * keeps nothing between calls.
 */
public class ReturnUtil {

    /**
     * Callback for isOkNew, used by callers that are BaseActivity screens; only onSuccess must be
     * written, while onFailure and onLoginOut have defaults that can be overridden.
     */
    public static abstract class IsOkNewCallBack {

        /**
         * Receives the whole raw reply string, not the parsed Msg, so each caller parses it into
         * its own type.
         */
        protected abstract void onSuccess(String result);

        /**
         * The default ends the screen's progress indicator before toasting the server message, so
         * a failed request does not leave the spinner running.
         */
        protected void onFailure(BaseActivity activity, String errorMessage) {
            activity.dismissProgress();
            ToastUtils.showShort(errorMessage);
        }

        /**
         * Runs just before the logout dialog is shown for a logout status; the default only logs,
         * so a caller overrides it to clean up its own state first.
         */
        public void onLoginOut() {
            Log.i("result", "--parentLoginOut--");
        }
    }

    /**
     * Callback for isOk, for callers that may be any Activity; failure handling is abstract
     * because no BaseActivity is at hand to close a progress indicator.
     */
    public static abstract class IsOkCallBack {

        protected abstract void onSuccess(String result);

        protected abstract void onFailure(String errorMessage);

        public void onLoginOut() {
            Log.i("result", "--parentLoginOut--");
        }
    }

    /**
     * 判断返回实体类是否成功
     */

    public static void isOkNew(BaseActivity activity, String result, final ReturnUtil.IsOkNewCallBack isOkCallBack) {
        // A null or empty reply ends the call with no callback, so neither onSuccess nor onFailure
        // runs.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Gson throws on malformed JSON instead of returning null; a null Msg also ends the call
        // silently.
        Msg msg = ReturnUtil.gsonFromJson(result, Msg.class);
        if (msg == null) {
            return;
        }
        // Any status not listed below falls to default and reaches onFailure with the server
        // message.
        switch (msg.getIs_success()) {
            case 1000:
            case 1001:
                // onLoginOut runs before notLogin so the caller can clean up before the logout
                // dialog appears.
                isOkCallBack.onLoginOut();
                notLogin(activity);
                break;
            case 1031:
                isOkCallBack.onFailure(activity, msg.getMessage());
                // onFailure runs first so the progress indicator is closed and the message is
                // shown before the recharge screen opens with no extras.
                CoinRechargeActivity.openActivity(activity, CoinRechargeActivity.class, null);
                break;
            case 1056:
                // Push is stopped in both branches below, even when the screen only shows an
                // error.
                JPushInterface.stopPush(activity);
                // The match is on the text of activity.toString(), which by default starts with
                // the class name, so any class whose name contains one of these words matches,
                // such as a PhoneLoginActivity. On those screens the message is shown as an
                // ordinary failure instead of the logout dialog.
                if (activity.toString().contains("LoginActivity") || activity.toString().contains("RelationActivity") || activity.toString().contains("WXEntryActivity")) {
                    isOkCallBack.onFailure(activity, msg.getMessage());
                } else {
                    isOkCallBack.onLoginOut();
                    notLoginJinYong(activity, msg.getMessage());
                }
                break;
            case 1040:
                // This case and 1007 call no callback; unlike isOk, they also do not close the
                // progress indicator here.
                new AccountsDisabledDialog(activity, "你的设备已冻结").show();
                break;
            case 1007:
                new AccountsDisabledDialog(activity, "你的账号已冻结").show();
                break;
            case 1037:
                // Here the message goes to onFailure like the default; the isOk version of this
                // case passes the whole reply instead.
                isOkCallBack.onFailure(activity, msg.getMessage());
                break;
            case 1038:
                isOkCallBack.onFailure(activity, msg.getMessage());
                // The failure callback runs first, and the lambda given to the dialog opens
                // VipCenterActivity.
                new DefaultInfoDialog(activity, "非会员每天可以发起5次打招呼,\n升级会员可无限次数", "开通会员", true,
                        R.mipmap.icon_default_dialog_vip,
                        R.mipmap.icon_default_dialog_bg1,
                        () -> {
                            VipCenterActivity.openActivity(activity, VipCenterActivity.class, null);
                        }).show();
                break;
            case 500:
                // For 500 no callback runs. The reply is read again as OneLoginEntity for its
                // account and code, then postVisitorControl is asked with "3". A reply of "adopt"
                // opens StatisticsRegisterActivity; anything else opens ChooseSexActivity with a
                // Bundle holding "phone" and "code".
                OneLoginEntity oneLoginEntity = GsonUtils.fromJson(result, OneLoginEntity.class);
                ModelFactory.getModel(SwitchBusiness.class).postVisitorControl(activity, "3", false, new HttpCallBack<MsgS>() {
                    @Override
                    public void onSuccess(MsgS response) {
                        if ("adopt".equals(response.getData())) {
                            StatisticsRegisterActivity.startActivity(activity, oneLoginEntity.getData().getAccount(), oneLoginEntity.getData().getCode());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", oneLoginEntity.getData().getAccount());
                            bundle.putString("code", oneLoginEntity.getData().getCode());
                            ChooseSexActivity.openActivity(activity, ChooseSexActivity.class, bundle);
                        }
                    }
                });
                break;
            case 0:
                // Status 0 is the only path to onSuccess.
                isOkCallBack.onSuccess(result);
                break;
            case 400:
                // The reply is parsed again as AccountValidInfo. A non-empty data field opens
                // RegisterWaitActivity with that data and its msg; an empty one is treated as an
                // ordinary failure.
                AccountValidInfo accountValidInfo = gsonFromJson(result, AccountValidInfo.class);
                if (!TextUtils.isEmpty(accountValidInfo.getData())) {
                    RegisterWaitActivity.startActivity(activity, accountValidInfo.getData(), accountValidInfo.getMsg());
                } else {
                    isOkCallBack.onFailure(activity, msg.getMessage());
                }
                break;
            default:
                isOkCallBack.onFailure(activity, msg.getMessage());
                break;
        }
    }

    /**
     * 判断返回实体类是否成功
     */

    public static void isOk(Activity activity, String result, final ReturnUtil.IsOkCallBack isOkCallBack) {
        // Same routing as isOkNew, but for any Activity. onFailure gets the message, except for
        // 1037, which hands on the whole reply; 500 has no case, so it falls to default. For 1040
        // and 1007 the progress indicator is closed only when the activity is a BaseActivity.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        Msg msg = ReturnUtil.gsonFromJson(result, Msg.class);
        if (msg == null) {
            return;
        }
        switch (msg.getIs_success()) {
            case 1000:
            case 1001:
                isOkCallBack.onLoginOut();
                notLogin(activity);
                break;
            case 1031:
                isOkCallBack.onFailure(msg.getMessage());
                CoinRechargeActivity.openActivity(activity, CoinRechargeActivity.class, null);
                break;
            case 1056:
                JPushInterface.stopPush(activity);
                if (activity.toString().contains("LoginActivity") || activity.toString().contains("RelationActivity") || activity.toString().contains("WXEntryActivity")) {
                    isOkCallBack.onFailure(msg.getMessage());
                } else {
                    isOkCallBack.onLoginOut();
                    notLoginJinYong(activity, msg.getMessage());
                }
                break;
            case 1040:
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgress();
                }
                new AccountsDisabledDialog(activity, "你的设备已冻结").show();
                break;
            case 1007:
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).dismissProgress();
                }
                new AccountsDisabledDialog(activity, "你的账号已冻结").show();
                break;
            case 1037:
                // Here onFailure gets the whole reply: its one caller acting on 1037
                // (WXEntryActivity) reads the openid from its data.
                isOkCallBack.onFailure(result);
                break;
            case 1038:
                isOkCallBack.onFailure(msg.getMessage());
                new DefaultInfoDialog(activity, "非会员每天可以发起5次打招呼,\n升级会员可无限次数", "开通会员", true,
                        R.mipmap.icon_default_dialog_vip,
                        R.mipmap.icon_default_dialog_bg1,
                        () -> {
                            VipCenterActivity.openActivity(activity, VipCenterActivity.class, null);
                        }).show();
                break;
            case 0:
                isOkCallBack.onSuccess(result);
                break;
            case 400:
                AccountValidInfo accountValidInfo = gsonFromJson(result, AccountValidInfo.class);
                if (!TextUtils.isEmpty(accountValidInfo.getData())) {
                    RegisterWaitActivity.startActivity(activity, accountValidInfo.getData(), accountValidInfo.getMsg());
                } else {
                    isOkCallBack.onFailure(msg.getMessage());
                }
                break;
            default:
                isOkCallBack.onFailure(msg.getMessage());
                break;
        }
    }

    /**
     * Makes a new Gson for each call. A null string returns null without parsing; any other string
     * is handed to Gson.fromJson, which throws on malformed input.
     */
    public static <T> T gsonFromJson(String result, Class<T> type) {
        if (null != result) {
            Gson json = new Gson();
            return json.fromJson(result, type);
        }
        return null;
    }

    /**
     * The isShowing check makes this run once while the logout dialog is up. If several requests
     * come back with 1000 or 1001 at the same time, the conversation is destroyed and the dialog
     * is opened only by the first.
     */
    public static void notLogin(Activity activity) {
        if (!LoginOutDialogUtil.getInstance().isShowing()) {
            Log.e("IMSDK", "onForceOffline: 0--------失败2-------");
            ConversationManagerKit.getInstance().destroyConversation();
            LoginOutDialogUtil.getInstance().showing(activity);
        }
    }

    /**
     * Works like notLogin but opens the dialog through showings with the server's message; it
     * serves status 1056 in both routers.
     */
    public static void notLoginJinYong(Activity activity, String msg) {
        if (!LoginOutDialogUtil.getInstance().isShowing()) {
            Log.e("IMSDK", "onForceOffline: 0--------失败1-------");
            ConversationManagerKit.getInstance().destroyConversation();
            LoginOutDialogUtil.getInstance().showings(activity, msg);
        }
    }

    /**
     * Despite its name, it stores the given flag under "jurisdiction", so passing true sets it; a
     * null context writes nothing.
     */
    public static void clearJurisdiction(Context context, boolean onLine) {
        if (context == null) {
            return;
        }
        SPUtils.setBooleanSharePre(context, "jurisdiction", onLine);
    }

    /**
     * Reads the flag written by clearJurisdiction; a null context yields false without touching
     * preferences.
     */
    public static Boolean getJurisdiction(Context context) {
        if (context == null) {
            return false;
        }
        return (Boolean) SPUtils.getBooleanSharePre(context, "jurisdiction");
    }

    /**
     * Nothing is saved when the context is null or when CheckUtil finds the user or its data
     * empty. The numeric uid is stored as text through String.valueOf, to match getUid. Nickname
     * and avatar go only to the ProfileManager UserModel, not to preferences.
     */
    public static void sharedPreferencesToken(Context context, User user) {
        if (context == null) {
            return;
        }

        if (CheckUtil.isEmpty(user)
                || CheckUtil.isEmpty(user.getData())) {
            return;
        }
        User.DataBean data = user.getData();

        sharedPreferencesToken(context, data.getToken(), String.valueOf(data.getUid()), data.getSign(), data.getGender(), data.getType(), data.getInvitationState(),
                data.getAccount(), data.getYearVip(), data.getBeautyType(), data.getVipAuth(), data.getBirthday(), data.getVideoAuth(), data.getHappyModel(), data.getLabel());

        UserModel userModel = new UserModel();
        userModel.userId = (data.getUid());
        userModel.userSig = (data.getSign());
        userModel.userName = (data.getNickName());
        userModel.userAvatar = (data.getHeadImg());
        userModel.phone = data.getAccount();
        ProfileManager.getInstance().setUserModel(userModel);

    }

    /**
     * Writes each value under its own key; these keys are the ones getUser reads back and
     * clearLogin removes.
     */
    public static void sharedPreferencesToken(Context context, String token, String uid, String sign, int gender, int type,
                                              int invitationState, String account, int yearVip,
                                              int beautyType, int vipAuth, String birthDay, int videoAuth, String happyModel, String label) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "token", token);
        SPUtils.setSharePre(context, "uid", uid);
        SPUtils.setSharePre(context, "sign", sign);
        SPUtils.setSharePre(context, "account", account);
        SPUtils.setSharePre(context, "gender", gender);
        SPUtils.setSharePre(context, "type", type);
        SPUtils.setSharePre(context, "invitationState", invitationState);
        SPUtils.setSharePre(context, "yearVip", yearVip);
        SPUtils.setSharePre(context, "beautyType", beautyType);
        SPUtils.setSharePre(context, "vipAuth", vipAuth);
        SPUtils.setSharePre(context, "birthDay", birthDay);
        SPUtils.setSharePre(context, "videoAuth", videoAuth);
        SPUtils.setSharePre(context, "happyModel", happyModel);
        SPUtils.setSharePre(context, "label", label);
    }

    /**
     * Builds a User from stored preferences alone, with no network call. Only the stored fields
     * are filled, so nickname and head image stay unset.
     */
    public static User getUser(Context mContext) {
        User.DataBean dataBean = new User.DataBean();
        dataBean.setUid(getUid(mContext));
        dataBean.setToken(getToken(mContext));
        dataBean.setSign(getSign(mContext));
        dataBean.setGender(getGender(mContext));
        dataBean.setType(getType(mContext));
        dataBean.setInvitationState(getInvitationState(mContext));
        dataBean.setUid(getUid(mContext));
        dataBean.setAccount(getAccount(mContext));
        dataBean.setYearVip(getYearVip(mContext));
        dataBean.setBeautyType(getBeautyType(mContext));
        dataBean.setVipAuth(getVipAuth(mContext));
        dataBean.setBirthday(getBirthDay(mContext));
        dataBean.setVideoAuth(getVideoAuth(mContext));
        dataBean.setHappyModel(getHappyModel(mContext));
        dataBean.setLabel(getLabel(mContext));
        User user = new User();
        user.setData(dataBean);
        return user;
    }

    /**
     * A null context yields an empty string instead of reading preferences.
     */
    public static String getCoinNumber(Context context) {
        if (context == null) {
            return "";
        }
        return SPUtils.getStrSharePre(context, "coinNumber");
    }

    public static void setCoinNumber(Context context, String coinNumber) {
        SPUtils.setSharePre(context, "coinNumber", coinNumber);
    }

    /**
     * Writes the same "type" key as setType, so either one changes what getType returns.
     */
    public static void sharedPreferencesType(Context context, int type) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "type", type);
    }

    public static String getToken(Context context) {
        if (context == null) {
            return "";
        }
        return SPUtils.getStrSharePre(context, "token");
    }

    public static String getAccount(Context context) {
        if (context == null) {
            return "";
        }
        return SPUtils.getStrSharePre(context, "account");
    }

    public static void setType(Context context, int type) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "type", type);
    }

    /**
     * This getter and the ones like it without a null check pass the context straight to SPUtils.
     */
    public static Integer getType(Context context) {
        return SPUtils.getIntSharePre(context, "type");
    }

    public static Integer getYearVip(Context context) {
        return SPUtils.getIntSharePre(context, "yearVip");
    }

    public static String getBirthDay(Context context) {
        return SPUtils.getStrSharePre(context, "birthDay");
    }

    public static Integer getVideoAuth(Context context) {
        return SPUtils.getIntSharePre(context, "videoAuth");
    }

    /**
     * A null context or a null value leaves the stored value unchanged; the value is stored as a
     * plain int, matching getVideoAuth.
     */
    public static void setVideoAuth(Context context, Integer videoAuth) {
        if (context == null) {
            return;
        }
        if (videoAuth == null) {
            return;
        }
        SPUtils.setSharePre(context, "videoAuth", videoAuth.intValue());
    }

    /**
     * A null model is ignored rather than stored, so the previous value stays.
     */
    public static void setHappyModel(Context context, String happyModel) {
        if (context == null) {
            return;
        }
        if (happyModel == null) {
            return;
        }
        SPUtils.setSharePre(context, "happyModel", happyModel);
    }

    public static String getHappyModel(Context context) {
        return SPUtils.getStrSharePre(context, "happyModel");
    }

    /**
     * A null label is ignored rather than stored, so the previous value stays.
     */
    public static void setLabel(Context context, String label) {
        if (context == null) {
            return;
        }
        if (label == null) {
            return;
        }
        SPUtils.setSharePre(context, "label", label);
    }

    public static String getLabel(Context context) {
        return SPUtils.getStrSharePre(context, "label");
    }

    /**
     * Passes 2 as the fallback for a missing key, as getBeautyType does.
     */
    public static Integer getInvitationState(Context context) {
        return SPUtils.getIntSharePre(context, "invitationState", 2);
    }

    public static Integer getGender(Context context) {
        return SPUtils.getIntSharePre(context, "gender");
    }

    public static Integer getBeautyType(Context context) {
        return SPUtils.getIntSharePre(context, "beautyType", 2);
    }

    public static String getUid(Context context) {
        if (context == null) {
            return "";
        }
        return SPUtils.getStrSharePre(context, "uid");
    }

    /**
     * A null context returns 1 without touching preferences; otherwise the stored int is read.
     */
    public static int getVipAuth(Context context) {
        if (context == null) {
            return 1;
        }

        return SPUtils.getIntSharePre(context, "vipAuth");
    }

    public static void setVipAuth(Context context, Integer vipAuth) {
        if (context == null) {
            return;
        }
        if (vipAuth == null) {
            return;
        }
        SPUtils.setSharePre(context, "vipAuth", vipAuth.intValue());
    }

    /**
     * A null context writes nothing; getMain then returns false for a null context.
     */
    public static void sharedPreferencesMain(Context context, boolean main) {
        if (context == null) {
            return;
        }
        SPUtils.setBooleanSharePre(context, "main", main);
    }

    public static boolean getMain(Context context) {
        if (context == null) {
            return false;
        }
        return SPUtils.getBooleanSharePre(context, "main");
    }

    public static void sharedPreferencesSign(Context context, String sign) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "sign", sign);
    }

    public static String getSign(Context context) {
        if (context == null) {
            return "";
        }
        return SPUtils.getStrSharePre(context, "sign");
    }

    /**
     * Coordinates are unboxed and stored as floats. Province, city and address are stored as
     * given.
     */
    public static void sharedPreferencesMap(Context context, Float lng, Float lat, String province, String city, String address) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "lng", lng.floatValue());
        SPUtils.setSharePre(context, "lat", lat.floatValue());
        SPUtils.setSharePre(context, "province", province);
        SPUtils.setSharePre(context, "city", city);
        SPUtils.setSharePre(context, "address", address);
    }

    /**
     * Both coordinate getters fall back to -1f when nothing has been saved.
     */
    public static Float getMapLat(Context context) {
        return SPUtils.getFloatSharePre(context, "lat", -1f);
    }

    public static Float getMapLng(Context context) {
        return SPUtils.getFloatSharePre(context, "lng", -1f);
    }

    /**
     * With nothing saved, the city and province getters return fixed default names, and the
     * address getter returns an empty string.
     */
    public static String getMapCity(Context context) {
        return SPUtils.getStringSharePre(context, "city", "成都市");
    }

    public static String getMapAddress(Context context) {
        return SPUtils.getStringSharePre(context, "address", "");
    }

    public static String getMapProvince(Context context) {
        return SPUtils.getStringSharePre(context, "province", "四川省");
    }

    /**
     * The two keys written here are the only ones getValue reads.
     */
    public static void sharedPreferencesWXToken(Context context, String accessToken, String openid) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "wx_access_token_key", accessToken);
        SPUtils.setSharePre(context, "wx_openid_key", openid);
    }


    /**
     * Any key other than "wx_access_token_key" reads the openid. For example, getValue(ctx, "foo",
     * "x") returns the stored openid, or "x" when none is stored. A null context returns "" and
     * ignores defaultValue.
     */
    public static String getValue(Context context, String key, String defaultValue) {
        if (context == null) {
            return "";
        }

        if ("wx_access_token_key".equals(key)) {
            return SPUtils.getStringSharePre(context, "wx_access_token_key", defaultValue);
        } else {
            return SPUtils.getStringSharePre(context, "wx_openid_key", defaultValue);
        }
    }


    /**
     * Uses Java serialization and replaces any earlier WXuser.txt in the app's files directory.
     * The object must be Serializable, and any I/O or serialization error is passed on to the
     * caller.
     */
    public static void saveWXUser(WXAccessTokenInfo oneLoginInfo, Context context) throws Exception {
        //保存 user到 本地文件
        File file = new File(context.getFilesDir() + "/WXuser.txt");  //路径
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
        objectOutputStream.writeObject(oneLoginInfo);  //将 user对象 写入文件
        objectOutputStream.flush();  //刷新
        objectOutputStream.close();
    }

    /**
     * Throws FileNotFoundException if saveWXUser has never run, and ClassCastException if the file
     * holds another type. The finally block closes the file stream even when reading fails.
     */
    public static WXAccessTokenInfo getWXUser(Context context) throws Exception {
        //从本地文件读取 user
        File file = new File(context.getFilesDir() + "/WXuser.txt");  //路径
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            WXAccessTokenInfo user = (WXAccessTokenInfo) objectInputStream.readObject();  //强制转换
            objectInputStream.close();
            return user;
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * A null context writes nothing; the vibrate flag is read back by getNotificationVibrate.
     */
    public static void sharedPreferencesNotificationVibrate(Context context, boolean notificationVibrate) {
        if (context == null) {
            return;
        }
        SPUtils.setBooleanSharePre(context, "notificationVibrate", notificationVibrate);
    }

    /**
     * Both a null context and a missing key give true, so vibration counts as on until it is
     * turned off.
     */
    public static boolean getNotificationVibrate(Context context) {
        if (context == null) {
            return true;
        }
        return SPUtils.getBooleanSharePre(context, "notificationVibrate", true);
    }

    public static void sharedPreferencesNotification(Context context, boolean notification) {
        if (context == null) {
            return;
        }
        SPUtils.setBooleanSharePre(context, "notification", notification);
    }

    /**
     * Both a null context and a missing key give true, as with the other notification flags.
     */
    public static boolean getNotification(Context context) {
        if (context == null) {
            return true;
        }
        return SPUtils.getBooleanSharePre(context, "notification", true);
    }

    public static void sharedPreferencesNotificationVoice(Context context, boolean notificationVoice) {
        if (context == null) {
            return;
        }
        SPUtils.setBooleanSharePre(context, "notificationVoice", notificationVoice);
    }

    /**
     * Both a null context and a missing key give true, so sound counts as on by default.
     */
    public static boolean getNotificationVoice(Context context) {
        if (context == null) {
            return true;
        }
        return SPUtils.getBooleanSharePre(context, "notificationVoice", true);
    }

    /**
     * "id" is overwritten with an empty string while the other keys are removed; the twelve
     * removed keys are the login fields from token through videoAuth, so their getters fall back
     * to SPUtils defaults.
     */
    public static void clearLogin(Context context) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "id", "");
        SPUtils.clearSharePreKey(context, "token");
        SPUtils.clearSharePreKey(context, "uid");
        SPUtils.clearSharePreKey(context, "sign");
        SPUtils.clearSharePreKey(context, "account");
        SPUtils.clearSharePreKey(context, "gender");
        SPUtils.clearSharePreKey(context, "type");
        SPUtils.clearSharePreKey(context, "invitationState");
        SPUtils.clearSharePreKey(context, "yearVip");
        SPUtils.clearSharePreKey(context, "beautyType");
        SPUtils.clearSharePreKey(context, "vipAuth");
        SPUtils.clearSharePreKey(context, "birthDay");
        SPUtils.clearSharePreKey(context, "videoAuth");

    }

    /**
     * Stores the alias as text; getAlias returns an empty string for a null context.
     */
    public static void sharedPreferencesAlias(Context context, String alias) {
        if (context == null) {
            return;
        }
        SPUtils.setSharePre(context, "alias", alias);
    }

    public static String getAlias(Context context) {
        if (context == null) {
            return "";
        }
        return SPUtils.getStrSharePre(context, "alias");
    }
}
