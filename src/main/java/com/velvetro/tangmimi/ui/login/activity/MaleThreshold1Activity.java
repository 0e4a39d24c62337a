/*
 * A membership payment gate. It loads a membership list from the server, shows the chosen entry's
 * price, and lets the user pay by Alipay or WeChat through a bottom dialog. postMemberList fills
 * mViewList, and the pay button opens BottomPayDialog, whose pay type goes to postCreateorder to
 * create an order and hand its data to PayHelper. Alipay results come back through an IPayListener
 * and WeChat results through an EventBus BeanImageDelete event. Both success paths log a purchase
 * event, set the user type to 2, post a refresh event and show payResult. positionChoose is never
 * changed from 0 here, so the first list entry is the one priced and charged.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.PurchaseEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.payhelper.AlipayFast;
import com.velvetro.tangmimi.payhelper.PayHelper;
import com.velvetro.tangmimi.payhelper.WEXModel;
import com.velvetro.tangmimi.ui.mycenter.activity.QuestionFeedbackActivity;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.VipListModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.util.ScreenAdapter;
import com.velvetro.tangmimi.widget.BottomPayDialog;
import com.velvetro.tangmimi.widget.BottomPayResultDialog;
import com.velvetro.tangmimi.widget.WhyAuthDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MaleThreshold1Activity extends BaseActivity {

    @BindView(R.id.price)
    TextView price;

    /**
     * Starts the screen with no extras, which is why onReceiveRequestIntent reads nothing.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MaleThreshold1Activity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreateViewBefore() {
        super.onCreateViewBefore();
        // Screen adaptation is set up in onCreateViewBefore, ahead of onCreateViewAfter where the
        // views are bound.
        ScreenAdapter.setup(App.getInstance());
        ScreenAdapter.register(App.getInstance(), 375, 0, 0);
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_male_threshold1;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering with EventBus lets toPhotoSnap receive the WeChat payment result events.
        return true;
    }

    List<VipListModel.DataBean> mViewList;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // Binds price and the click handlers before the list request starts, because that
        // request's callback writes to price.
        ButterKnife.bind(this);
        super.onCreateViewAfter(savedInstanceState);
        initViewPager();
        postMemberList();
    }

    private void initViewPager() {
        // The list starts empty, so a pay click before the list arrives finds size 0 and creates
        // no order.
        mViewList = new ArrayList<>();
    }

    private int positionChoose = 0;

    @OnClick({R.id.tv_playmate, R.id.rl_why_auth, R.id.lxkf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_playmate:
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asCustom(new BottomPayDialog(this, payType -> {
                            // Guards against an empty or unloaded list; with positionChoose at 0,
                            // the first entry's id is sent as a string.
                            if (mViewList.size() > 0 && mViewList.get(positionChoose) != null) {
                                postCreateorder("" + mViewList.get(positionChoose).getId(), payType);
                            }
                        }))
                        .show();
                break;
            case R.id.rl_why_auth:
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                            }
                        })
                        .asCustom(new WhyAuthDialog(this))
                        .show();
                break;
            case R.id.lxkf:
                QuestionFeedbackActivity.openActivity(this, QuestionFeedbackActivity.class, null);
                break;
        }
    }

    private long exitTime;

    //物理返回键：两秒内再按一次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double back press to exit. A press at least 2000 ms after exitTime shows a toast and
        // records the time, and a press within 2000 ms of that exits the app. Because exitTime
        // starts at 0, the first press always toasts. For example, a press at t and another at
        // t+1500 ms exits, while a second press at t+2500 ms only toasts again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) >= 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取会员列表
     */
    private void postMemberList() {
        // Each outcome below, the ReturnUtil success or failure and the transport error, dismisses
        // this progress indicator.
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", AllUtils.getChannel(mContext));
        map.put("type", "2");
        OkGoBase.postHeadNetInfo(MaleThreshold1Activity.this,
                "https://server.example//app/order/memberList",
                map, new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        ReturnUtil.isOk(MaleThreshold1Activity.this, data, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String body) {
                                dismissProgress();
                                Log.e("postMemberListSuccess:", ReturnUtil.getUid(MaleThreshold1Activity.this) + body);
                                VipListModel vipListModel = GsonUtils.fromJson(body, VipListModel.class);
                                LogUtils.e("---获取vip列表数据---", data);
                                // Replaces the old contents, then shows the price of the entry at
                                // positionChoose only if the list is non-empty, so an empty
                                // response leaves the price text unchanged.
                                mViewList.clear();
                                mViewList.addAll(vipListModel.getData());
                                //price
                                if (!mViewList.isEmpty()) {
                                    price.setText(mViewList.get(positionChoose).getPrice() + "");
                                }
                            }

                            @Override
                            protected void onFailure(String msg) {
                                dismissProgress();
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                    }
                });
    }

    /**
     * 生成订单
     */
    private void postCreateorder(String id, int payType) {
        // An empty id stops here with a toast. Otherwise the id must be numeric text, since
        // Integer.valueOf throws on anything else.
        if (TextUtils.isEmpty(id)) {
            showToast("请选择充值额");
            return;
        }
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", Integer.valueOf(id));
        map.put("type", payType);
        map.put("channel", AllUtils.getChannel(App.getInstance()));
        HttpClient.postStr(this, "https://server.example//app/order/joinMember", map, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                ReturnUtil.isOk(MaleThreshold1Activity.this, data, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        Gson gson = new Gson();
                        MsgS msgS = gson.fromJson(data, MsgS.class);
                        // payType 2 sends the raw data string to Alipay; any other value is
                        // treated as WeChat, and the data string is parsed as a JSON object.
                        if (payType == 2) {//支付宝
                            aliPayData(msgS.getData());
                        } else {//微信
                            try {
                                JSONObject jsonObject = new JSONObject(msgS.getData());
                                WEXModel.ReturnDataBean entity = new WEXModel.ReturnDataBean();
                                entity.setAppid(jsonObject.getString("appid"));
                                // The package value is fixed to "Sign=WXPay" rather than read from
                                // the response.
                                entity.setPackageX("Sign=WXPay");
                                entity.setNoncestr(jsonObject.getString("noncestr"));
                                entity.setPartnerid(jsonObject.getString("partnerid"));
                                // The timestamp is read as an int and stored as text, so a value
                                // outside the int range or a non-numeric value ends in the
                                // JSONException branch.
                                entity.setTimestamp(jsonObject.getInt("timestamp") + "");
                                entity.setSign(jsonObject.getString("sign"));
                                entity.setPrepayid(jsonObject.getString("prepayid"));
                                PayHelper.getInstance().WexPay(entity);//微信支付
                            } catch (JSONException e) {
                                e.printStackTrace();
                                payResult(2);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                dismissProgress();
            }
        });
    }

    //打开支付宝支付
    private void aliPayData(String data) {
        // This payment's outcome comes back through the listener registered next on the same
        // PayHelper instance.
        PayHelper.getInstance().AliPay(MaleThreshold1Activity.this, data);
        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AlipayFast alipayFast = gson.fromJson(result, AlipayFast.class);
                // A result that parses to null counts as a third-party error. Any non-null parse
                // is treated as success without checking its fields.
                if (alipayFast == null) {
                    showToast("支付宝第三方错误，请联系客服");
                } else {
                    //在支付成功时 调用以下代码
                    PurchaseEvent purchaseEvent = new PurchaseEvent("" + mViewList.get(positionChoose).getId(),
                            mViewList.get(positionChoose).getName(),
                            Double.valueOf(mViewList.get(positionChoose).getCoinNum()),
                            true, Currency.CNY, "SHVIP ", 1);
                    JAnalyticsInterface.onEvent(MaleThreshold1Activity.this, purchaseEvent);
                    // The success steps below match the WeChat path in toPhotoSnap: set the type
                    // to 2, post the refresh event and show the success dialog.
                    ReturnUtil.setType(mActivity, 2);
                    EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
                    payResult(1);
                }
                dismissProgress();
            }

            @Override
            public void onFail(String result) {
                Gson gson = new Gson();
                AlipayFast alipayFast = gson.fromJson(result, AlipayFast.class);
                dismissProgress();
                payResult(2);
            }

            @Override
            public void onCancle() {
                dismissProgress();
                payResult(2);
            }
        });
    }

    //收到微信支付结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPhotoSnap(BeanImageDelete delete) {
        // "Wxzhifu" marks WeChat success and "Wxzhifu_fail" marks failure. Any other type is
        // ignored here, including the "shuaxin" event that this class itself posts while
        // registered.
        if ("Wxzhifu".equals(delete.getType())) {//微信支付成功
            //在支付成功时 调用以下代码
            PurchaseEvent purchaseEvent = new PurchaseEvent("" + mViewList.get(positionChoose).getId(),
                    mViewList.get(positionChoose).getName(),
                    Double.valueOf(mViewList.get(positionChoose).getCoinNum()),
                    true, Currency.CNY, "SHVIP ", 1);
            JAnalyticsInterface.onEvent(MaleThreshold1Activity.this, purchaseEvent);
            ReturnUtil.setType(mActivity, 2);
            EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
            payResult(1);
        } else if ("Wxzhifu_fail".equals(delete.getType())) {//微信支付失败
            payResult(2);
        }
    }

    /**
     * result 1 means success and 2 means failure. Only for success does the dialog's callback run
     * the wait-check step and finish this screen, so after a failure the user stays here and can
     * pay again.
     */
    private void payResult(int result) {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(new BottomPayResultDialog(this, result, () -> {
                    if (result == 1) {
                        //去审核
                        AllUtils.showOrHintWaitCheck(mActivity);
                        finish();
                    }
                })).show();
    }
}
