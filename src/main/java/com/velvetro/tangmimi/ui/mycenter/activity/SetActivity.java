/*
 * Builds the settings screen from a profile passed in the intent extras, then handles its
 * switches, rows, popups and logout. onCreateViewAfter fills the masked phone number and the two
 * switch states, and only then attaches the switch listeners. onViewClicked sends each row either
 * to another screen or to a dialog or popup. setSee posts the visibility choice and puts the
 * switch back if the request fails. postLoginout runs the server logout, then the IM logout, then
 * clears local state in a fixed order. The share popup and the logout popup dim the window to 0.5
 * while open, and every way of closing them sets it back to 1.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.Config;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.MainActivity;
import com.velvetro.tangmimi.ui.login.activity.OauthActivity;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.MeModel;
import com.velvetro.tangmimi.util.GlideCacheUtil;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.SPUtils;
import com.velvetro.tangmimi.util.WxShareUtils;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.callback.StringCallback;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class SetActivity extends BaseActivity {

    @BindView(R.id.sw_news)
    SwitchButton sw_news;
    @BindView(R.id.sw_phone)
    SwitchButton sw_phone;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    /**
     * Profile read from the "data" extra. It stays null when there are no extras or the extra is
     * not a MeModel, and the news switch and the share buttons check for that before using it.
     */
    private MeModel mMyCenterInfo;
    /**
     * Logout popup, built again on each open. It is kept in a field so a repeated open can see it
     * is already showing.
     */
    private PopupWindow popupWindowDiary;
    private TextView btnCancel;
    private TextView btnCance2;

    /**
     * Views of the share popup, found again each time sharePopupWindow inflates a new layout.
     */
    private LinearLayout ll_weixin, ll_weixinpengyouquan;
    private TextView tv_quxiao;
    private PopupWindow popupWindowShare;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("data") instanceof MeModel) {
                mMyCenterInfo = (MeModel) getIntent().getExtras().getSerializable("data");
                ((TextView) findViewById(R.id.phone)).setText(mMyCenterInfo.getData().getAccount().substring(0, 3) + "****" + mMyCenterInfo.getData().getAccount().substring(7));
                // The secure-privacy row is shown only when the stored gender equals
                // Constants.SEX_WOMAN; otherwise it is GONE, so it takes no space.
                findViewById(R.id.rl_my_center_secure_privacy).setVisibility(ReturnUtil.getGender(mContext) == Constants.SEX_WOMAN ? View.VISIBLE : View.GONE);
                // agreeSee 1 means checked. Any other value, including the 2 that setSee sends,
                // means unchecked.
                sw_phone.setChecked(mMyCenterInfo.getData().getAgreeSee() == 1 ? true : false);
                // The notification flag is stored per account under "news_notice_" plus the
                // account, and is on when nothing has been stored.
                sw_news.setChecked(SPUtils.getBooleanSharePre(mActivity, "news_notice_" + mMyCenterInfo.getData().getAccount(), true));
            }
        }
        // Checking the switch sends 1 and unchecking sends 2. The switch already shows the new
        // state, and setSee puts it back if the server rejects the change.
        sw_phone.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                setSee(1);
            } else {
                setSee(2);
            }
        });

        sw_news.setOnCheckedChangeListener((view, isChecked) -> {
            // With no profile there is no account to build the key from, so the change is shown
            // but not saved.
            if (mMyCenterInfo == null) {
                return;
            }
            if (isChecked) {
                SPUtils.setBooleanSharePre(mActivity, "news_notice_" + mMyCenterInfo.getData().getAccount(), true);
            } else {
                SPUtils.setBooleanSharePre(mActivity, "news_notice_" + mMyCenterInfo.getData().getAccount(), false);
            }
        });
        // Shows the current Glide cache size. The cache row resets it to "0KB" after clearing.
        mTvCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));


    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_set;
    }

    @OnClick({R.id.btn_back, R.id.update_phone, R.id.rl_my_center_guanyu, R.id.ll_black_list, R.id.tv_login, R.id.rl_my_center_huancun, R.id.rl_my_center_xiaoxitongzhi, R.id.rl_my_center_bangzhu, R.id.rl_my_center_fenxiang, R.id.rl_zxdl, R.id.rl_my_center_secure_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.update_phone:
                ModifyPhoneActivity.openActivity(this, ModifyPhoneActivity.class, null);
                break;
            case R.id.rl_my_center_guanyu:
                AboutActivity.openActivity(this, AboutActivity.class, null);
                break;
            case R.id.ll_black_list:
                BlackListActivity.openActivity(mActivity, BlackListActivity.class, null);
                break;
            case R.id.rl_my_center_bangzhu:
                CountEvent countEvent = new CountEvent("helpFeedbackEven");
                JAnalyticsInterface.onEvent(mContext, countEvent);
                QuestionFeedbackActivity.openActivity(this, QuestionFeedbackActivity.class, null);
                break;
            case R.id.rl_my_center_fenxiang:
                CountEvent countEvent1 = new CountEvent("shareEvent");
                JAnalyticsInterface.onEvent(mContext, countEvent1);
                sharePopupWindow(getContentView());
                break;
            case R.id.tv_login:
                new ChooseDialog(mActivity, "退出当前登录账号？", "退出登录", true, () -> {
                    postLoginout();
                    // Runs as soon as postLoginout has started its request, so local conversations
                    // are destroyed even if the logout later fails.
                    ConversationManagerKit.getInstance().destroyConversation();
                }).show();

                break;
            case R.id.rl_my_center_huancun:
                new ChooseDialog(mActivity, "清除缓存？", "清除", false, () -> {
                    // Clears Glide's image caches and the picture picker's image cache directory.
                    // The label is then set to "0KB" instead of measuring again.
                    GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                    GlideCacheUtil.getInstance().clearImageDiskCache(mContext);
                    GlideCacheUtil.getInstance().clearImageMemoryCache(mContext);
                    PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
                    mTvCache.setText("0KB");
                }).show();
                break;
            case R.id.rl_zxdl:
                CancellationActivity.openActivity(mActivity, CancellationActivity.class, null);
                break;
            case R.id.rl_my_center_secure_privacy:
                SecurePrivacyActivity.openActivity(mActivity, SecurePrivacyActivity.class, null);
                break;
            case R.id.rl_my_center_xiaoxitongzhi:
                NewsActivity.openActivity(mActivity, NewsActivity.class, null);
                break;
        }
    }

    /**
     * 提交 agreeSee 设置，失败时还原开关
     */
    private void setSee(int type) {
        // type is 1 (allow) or 2 (deny). The progress dialog is dismissed in each of the three
        // callbacks below.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("agreeSee", String.valueOf(type));
        OkGoBase.postHeadNetInfo(this, "https://api.example//app/personCenter/agreeSee", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String object) {
                        dismissProgress();
                        LogUtils.e("资料详情数据---- " + object);
                        // On success the switch is set to the value that was sent and the cached
                        // profile is updated. The event then lets other screens that subscribe
                        // refresh.
                        sw_phone.setChecked(type == 1 ? true : false);
                        if (mMyCenterInfo != null) {
                            mMyCenterInfo.getData().setAgreeSee(type);
                        }
                        EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        showToast(msg);
                        // If the server rejects the change, the switch goes back to the opposite
                        // of what was sent. For example, a failed type 1 leaves the switch
                        // unchecked.
                        sw_phone.setChecked(type == 1 ? false : true);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                // A transport error puts the switch back in the same way, but shows no message
                // here.
                sw_phone.setChecked(type == 1 ? false : true);
            }
        });
    }

    //弹窗
    private void openTab2PopupWindow(View view) {
        //加载弹出框的布局
        if (popupWindowDiary != null && popupWindowDiary.isShowing()) {
            // A second call while this popup is open does nothing, so only one logout popup is
            // ever on screen.
            return;
        }
        View contentViewTab2 = LayoutInflater.from(mContext).inflate(R.layout.popup_more, null);
        popupWindowDiary = new PopupWindow(contentViewTab2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗外点击是否可以关闭弹窗,true,点击外面，关闭弹窗。
        popupWindowDiary.setBackgroundDrawable(new BitmapDrawable());
        // With a background drawable set, focusable together with outside-touchable lets a tap
        // outside the popup dismiss it.
        popupWindowDiary.setFocusable(true);
        popupWindowDiary.setOutsideTouchable(true);
        //设置弹窗显示动画
        popupWindowDiary.setAnimationStyle(R.style.PopupWindowXia);
        //填充好了弹窗内部内容后，弹出弹窗，第一个参数是先指定弹窗的父组件，第二三参数分别是 x ,y 的偏移量
        popupWindowDiary.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //设置弹窗退出监听
        popupWindowDiary.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Covers a dismissal by an outside tap or the back key, which does not pass
                // through the button handlers.
                SetActivity.this.setBackgroundAlpha(1f);
                popupWindowDiary.dismiss();
            }
        });
        //选择弹窗中点击事件
        setOnTab2PopupViewClick(contentViewTab2);
        // Dims the window after the popup is shown; the button handlers and onDismiss set it back
        // to 1.
        setBackgroundAlpha(0.5f);
    }

    /**
     * 启动弹窗后的点击 布局中的内容 响应事件
     */
    private void setOnTab2PopupViewClick(View popupView) {
        btnCancel = (TextView) popupView.findViewById(R.id.btnCancel);
        // The first button is relabelled at run time and used for logout; the second only closes
        // the popup.
        btnCancel.setText("退出登录");
        btnCance2 = (TextView) popupView.findViewById(R.id.btnCance2);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the logout dialog: start the server logout, then destroy local
                // conversations straight away.
                SetActivity.this.postLoginout();
                ConversationManagerKit.getInstance().destroyConversation();
                setBackgroundAlpha(1f);
                popupWindowDiary.dismiss();
            }
        });
        btnCance2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1f);
                popupWindowDiary.dismiss();
            }
        });
    }

    private void postLoginout() {
        // The body is empty; HttpClient.postStr sends the request to the logout endpoint with no
        // parameters.
        showProgress();
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpClient.postStr(mContext, "https://api.example//app/user/loginOut", map, new CallBack<String>() {

            @Override
            public void onSuccess(String object) {

                LogUtils.e("退出数据  --- " + object);
                ReturnUtil.isOk(mActivity, object, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String object) {

                        // Push is stopped only while the activity is still alive. The
                        // server-rejection and transport-failure paths below do the same.
                        if (!isDestroy(mActivity)) {
                            JPushInterface.stopPush(mActivity);
                        }
                        // Local login data is cleared only when the IM logout also succeeds. If it
                        // fails, a retry message is shown and the user stays signed in locally.
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                dismissProgress();
                                showToast("退出登录失败，请重试");
                            }

                            @Override
                            public void onSuccess() {
                                dismissProgress();
                                showToast("退出成功");
                                // Clears the stored login, resets the main-screen flag and shuts
                                // down TUIKit before opening OauthActivity. It then finishes
                                // MainActivity and this screen so that back does not return to
                                // them.
                                ReturnUtil.clearLogin(mActivity);
                                ReturnUtil.sharedPreferencesMain(mActivity, false);
                                TUIKit.unInit();
                                OauthActivity.startActivity(mActivity);
                                App.getInstance().finishActivity(MainActivity.class);
                                mActivity.finish();
                            }
                        });

                    }

                    @Override
                    protected void onFailure(String msg) {
                        // The server rejected the logout: push is still stopped, but local state
                        // and the IM session are left as they are.
                        if (!isDestroy(mActivity)) {
                            JPushInterface.stopPush(mActivity);
                        }
                        dismissProgress();
                        showToast(msg);
                    }
                });


            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A transport failure shows no toast here beyond what super.onFailure does, and it
                // also stops push.
                if (!isDestroy(mActivity)) {
                    JPushInterface.stopPush(mActivity);
                }

                dismissProgress();
            }
        });
    }

    /**
     * 弹出 微信分享  朋友圈
     */
    private void sharePopupWindow(View view) {
        //加载弹出框的布局
        if (popupWindowShare != null && popupWindowShare.isShowing()) {
            // As with the logout popup, an open share popup blocks a second one.
            return;
        }
        View contentViewShare = LayoutInflater.from(mContext).inflate(R.layout.popup_share, null);
        // Full width and only as tall as its content, shown from the bottom of the screen by
        // showAtLocation below.
        popupWindowShare = new PopupWindow(contentViewShare, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹窗外点击是否可以关闭弹窗,true,点击外面，关闭弹窗。
        popupWindowShare.setBackgroundDrawable(new BitmapDrawable());
        popupWindowShare.setFocusable(true);
        popupWindowShare.setOutsideTouchable(true);
        //设置弹窗显示动画
        popupWindowShare.setAnimationStyle(R.style.PopupWindowXia);
        //填充好了弹窗内部内容后，弹出弹窗，第一个参数是先指定弹窗的父组件，第二三参数分别是 x ,y 的偏移量
        popupWindowShare.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //设置弹窗退出监听
        popupWindowShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the dim back whenever the popup closes, including by an outside tap.
                setBackgroundAlpha(1f);
                popupWindowShare.dismiss();
            }
        });
        //选择弹窗中点击事件
        setsharePopupViewClick(contentViewShare);
        // Applied after showing; each button handler also sets it back to 1 when it dismisses.
        setBackgroundAlpha(0.5f);
    }


    /**
     * 分享 弹出点击的选项
     */
    private void setsharePopupViewClick(View popupView) {
        // Views are looked up in the layout inflated just now, so they belong to the popup
        // currently open.
        ll_weixin = (LinearLayout) popupView.findViewById(R.id.ll_weixin);
        ll_weixinpengyouquan = (LinearLayout) popupView.findViewById(R.id.ll_weixinpengyouquan);
        tv_quxiao = (TextView) popupView.findViewById(R.id.tv_quxiao);
        //微信分享
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no profile loaded the tap does nothing, and the popup stays open.
                if (mMyCenterInfo != null) {


                    showProgress();
                    // Loads the app logo as a bitmap to use as the share thumbnail. The share call
                    // is made in the load callbacks, not in this handler.
                    Glide.with(mActivity)
                            .asBitmap()
                            .load(R.mipmap.ic_logo)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    dismissProgress();
                                    // Last argument 0 marks this button; the friends-circle button
                                    // below passes 1 and is otherwise identical.
                                    WxShareUtils.shareWeb(mActivity, Config.WEIXIN_APP_ID, "https://a.app.qq.com/o/simple.jsp?pkgname=com.velvetro.tangmimi", "高品质旅游社交", "连接甜蜜约会，10万高品质会员遍布全球。", resource, 0);

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);

                                    dismissProgress();
                                    // If the logo fails to load, the same link is still shared,
                                    // but with a null thumbnail.
                                    WxShareUtils.shareWeb(mActivity, Config.WEIXIN_APP_ID, "https://a.app.qq.com/o/simple.jsp?pkgname=com.velvetro.tangmimi", "高品质旅游社交", "连接甜蜜约会，10万高品质会员遍布全球。", null, 0);

                                }
                            });


                    // The popup closes right after the load starts, before the bitmap arrives, so
                    // the share starts later from the callback.
                    setBackgroundAlpha(1f);
                    popupWindowShare.dismiss();
                }
            }
        });
        //微信朋友圈分享
        ll_weixinpengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyCenterInfo != null) {

                    showProgress();
                    Glide.with(mActivity)
                            .asBitmap()
                            .load(R.mipmap.ic_logo)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    dismissProgress();
                                    // Same share as the first button, except for the last argument
                                    // 1.
                                    WxShareUtils.shareWeb(mActivity, Config.WEIXIN_APP_ID, "https://a.app.qq.com/o/simple.jsp?pkgname=com.velvetro.tangmimi", "高品质旅游社交", "连接甜蜜约会，10万高品质会员遍布全球。", resource, 1);

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);

                                    dismissProgress();
                                    // Also falls back to a null thumbnail when the logo cannot be
                                    // loaded.
                                    WxShareUtils.shareWeb(mActivity, Config.WEIXIN_APP_ID, "https://a.app.qq.com/o/simple.jsp?pkgname=com.velvetro.tangmimi", "高品质旅游社交", "连接甜蜜约会，10万高品质会员遍布全球。", null, 1);

                                }
                            });

                    setBackgroundAlpha(1f);
                    // The popup closes at once, as in the first share button.
                    popupWindowShare.dismiss();
                }
            }
        });
        //取消点击事件
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only sets the dim back and closes the popup, without any share.
                setBackgroundAlpha(1f);
                popupWindowShare.dismiss();
            }
        });
    }
}
