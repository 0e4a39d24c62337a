/*
 * Shows the matched users as a stacked card list and, from the same screen, runs the membership
 * purchase. getMatchResult loads the data once into resultBean, and every dialog and payment path
 * later reads from it. showPayAuthDialog does nothing until a member is present. Choosing a pay
 * type posts an order, then either hands the response to AliPay (type 2) or builds a WexPay
 * request. Success arrives through the AliPay listener or the "Wxzhifu" EventBus event, and both
 * end in payResult. A second back press within two seconds exits the app.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.PurchaseEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.payhelper.AlipayFast;
import com.velvetro.tangmimi.payhelper.PayHelper;
import com.velvetro.tangmimi.payhelper.WEXModel;
import com.velvetro.tangmimi.ui.home.activity.UserDetailNewLoginActivity;
import com.velvetro.tangmimi.ui.login.adapter.MatchResultAdapter;
import com.velvetro.tangmimi.ui.login.business.LoginBusiness;
import com.velvetro.tangmimi.ui.login.model.MatchResultBean;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.BottomPayResultDialog;
import com.velvetro.tangmimi.widget.PayAuthDialog;
import com.velvetro.tangmimi.widget.WhyAuthDialog;
import com.velvetro.tangmimi.widget.stacklayoutmanager.Align;
import com.velvetro.tangmimi.widget.stacklayoutmanager.Config;
import com.velvetro.tangmimi.widget.stacklayoutmanager.StackLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchResultActivity extends BaseActivity {
    @BindView(R.id.appCompatImageView2)
    AppCompatImageView mAppCompatImageView2;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.linearLayout9)
    LinearLayout mLinearLayout9;
    @BindView(R.id.textView43)
    TextView mTextView43;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    /**
     * Created in initRecyclerView and used again by the delayed scroll in getMatchResult, so
     * initRecyclerView has to run first.
     */
    private StackLayoutManager layoutManager;
    MatchResultAdapter adapter;
    /**
     * Time of the back press that last showed the exit toast. It starts at 0, so the first press
     * always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long exitTime;
    /**
     * Passes no extras, because the screen fetches all of its data itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MatchResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        // The order matters: getMatchResult's callback uses adapter and layoutManager, which are
        // only assigned in initRecyclerView.
        initRecyclerView();
        getMatchResult();
    }

    /**
     * Stays null until the first successful load. showPayAuthDialog checks for null, but the item
     * click, the AliPay success handler and toPhotoSnap dereference it directly.
     */
    MatchResultBean.DataBean resultBean;

    private void getMatchResult() {
        ModelFactory.getModel(LoginBusiness.class).getMatchResult(this, new HttpCallBack<MatchResultBean.DataBean>() {
            @Override
            public void onSuccess(MatchResultBean.DataBean dataBean) {
                resultBean = dataBean;
                // Concatenating with "" turns the count into a CharSequence, so the text overload
                // of setText is called rather than the resource-id overload.
                mTvCount.setText("" + resultBean.getUserCount());

                List<MatchResultBean.DataBean.ChargeUserBean> list = dataBean.getChargeUser();
                // A non-empty list gets a blank bean of item type 0 inserted at index 0, which
                // shifts every user up by one. A null or empty list gets no header. The list from
                // dataBean is changed in place.
                if (list != null && list.size() > 0) {
                    MatchResultBean.DataBean.ChargeUserBean chargeUserBean = new MatchResultBean.DataBean.ChargeUserBean();
                    chargeUserBean.setItemType(0);
                    list.add(0, chargeUserBean);
                }

                adapter.setNewData(list);
                // The scroll runs 100 ms after setNewData and targets the last index. For example,
                // 5 users plus the header give 6 items, so it scrolls to position 5. The progress
                // indicator is dismissed here even when the list is null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null) {
                            layoutManager.scrollToPosition(list.size() - 1, 0);
                        }
                        dismissProgress();
                    }
                }, 100);
            }
        });
    }

    private void initRecyclerView() {
        // The stack shows up to 3 cards, starts with 3, is aligned right and is spaced 10 dp
        // apart. The two scale values shape how the cards behind the front one shrink.
        Config config = new Config();

        config.secondaryScale = 0.9f;
        config.scaleRatio = 0.3f;
        config.maxStackCount = 3;
        config.initialStackCount = 3;
        config.space = SizeUtils.dp2px(10);
        config.align = Align.RIGHT;

        // The adapter starts with no data and is filled only by getMatchResult.
        adapter = new MatchResultAdapter(null);
        layoutManager = new StackLayoutManager(config);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items of view type 1 open a user's details, so the type-0 header does
                // nothing when tapped. The size check keeps get(position) inside the data list.
                if (position < MatchResultActivity.this.adapter.getData().size() && MatchResultActivity.this.adapter.getItemViewType(position) == 1) {
                    MatchResultBean.DataBean.ChargeUserBean chargeUserBean = MatchResultActivity.this.adapter.getData().get(position);
                    UserDetailNewLoginActivity.startActivity(mActivity, chargeUserBean.getId(), resultBean.getMember(), resultBean.getUserCount());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tv_auth button inside a card opens the same payment dialog as tv_next.
                if (view.getId() == R.id.tv_auth) {
                    showPayAuthDialog();
                }
            }
        });
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                showPayAuthDialog();
                break;
        }
    }

    /**
     * Without a loaded member there is no id or price to show or order with, so the call is
     * silently ignored.
     */
    private void showPayAuthDialog() {
        if (resultBean == null || resultBean.getMember() == null) {
            return;
        }

        // isDestroyOnDismiss means every call builds a new PayAuthDialog with the current price
        // and user count.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new PayAuthDialog(this, new PayAuthDialog.PayListener() {
                    @Override
                    public void pay(int type) {
                        postCreateorder(resultBean.getMember().getId(), type);
                    }

                    @Override
                    public void clickWhyAuth() {
                        showWhyAuthDialog();
                    }
                }, resultBean.getMember().getPrice(), resultBean.getUserCount()))
                .show();
    }

    /**
     * When the explanation popup is dismissed, the payment dialog is opened again, so the user
     * returns to choosing a pay type.
     */
    public void showWhyAuthDialog() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        showPayAuthDialog();
                    }
                })
                .asCustom(new WhyAuthDialog(this))
                .show();
    }

    /**
     * An empty id shows a toast and sends no request. A non-numeric id makes Integer.valueOf throw
     * NumberFormatException before the request is built.
     */
    private void postCreateorder(String id, int payType) {
        if (TextUtils.isEmpty(id)) {
            showToast("请选择充值额");
            return;
        }
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", Integer.valueOf(id));
        map.put("type", payType);
        map.put("channel", AllUtils.getChannel(App.getInstance()));

        HttpClient.postStr(this, "https://app.api.example//app/order/joinMember", map, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // ReturnUtil.isOk decides between the two inner callbacks. On success, the data
                // string is parsed as MsgS and its data field carries the pay payload.
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        MsgS msgS = new Gson().fromJson(data, MsgS.class);

                        // Type 2 sends the payload string straight to AliPay. Any other type
                        // treats it as JSON and copies its fields into a WexPay request, with the
                        // package fixed to "Sign=WXPay". The timestamp must be an integer. A
                        // missing field or a non-integer timestamp throws JSONException, which
                        // shows the failure dialog.
                        if (payType == 2) {
                            aliPayData(msgS.getData());
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(msgS.getData());
                                WEXModel.ReturnDataBean returnDataBean = new WEXModel.ReturnDataBean();
                                returnDataBean.setAppid(jsonObject.getString("appid"));
                                returnDataBean.setPackageX("Sign=WXPay");
                                returnDataBean.setNoncestr(jsonObject.getString("noncestr"));
                                returnDataBean.setPartnerid(jsonObject.getString("partnerid"));
                                returnDataBean.setTimestamp(jsonObject.getInt("timestamp") + "");
                                returnDataBean.setSign(jsonObject.getString("sign"));
                                returnDataBean.setPrepayid(jsonObject.getString("prepayid"));

                                PayHelper.getInstance().WexPay(returnDataBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                payResult(2);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
                    }
                });
            }

            // A transport failure only clears the progress here; no result dialog is shown.
            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                dismissProgress();
            }
        });
    }

    /**
     * The payment is started first and the listener is set on the shared PayHelper instance
     * afterwards. Each call replaces any earlier listener.
     */
    private void aliPayData(String dataBean) {
        PayHelper.getInstance().AliPay(mActivity, dataBean);

        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
            @Override
            public void onSuccess(String data) {
                // If the result parses to null, only a toast is shown. Otherwise a purchase event
                // is recorded in CNY, using the member's id, name and coin number parsed as a
                // double. That number must be numeric, or Double.valueOf throws. A refresh event
                // is posted and the success dialog is shown.
                AlipayFast alipayFast = new Gson().fromJson(data, AlipayFast.class);
                if (alipayFast == null) {
                    showToast("支付宝第三方错误，请联系客服");
                } else {
                    PurchaseEvent purchaseEvent = new PurchaseEvent(resultBean.getMember().getId()
                            + "", resultBean.getMember().getName(),
                            Double.valueOf(resultBean.getMember().getCoinNum()).doubleValue(), true, Currency.CNY, "SHVIP ", 1);
                    JAnalyticsInterface.onEvent(mActivity, purchaseEvent);
                    ReturnUtil.setType(mActivity, 2);

                    EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
                    payResult(1);
                }
                dismissProgress();
            }

            @Override
            public void onFail(String data) {
                AlipayFast model = new Gson().fromJson(data, AlipayFast.class);
                dismissProgress();
                payResult(2);
            }

            // Cancellation and failure are both shown to the user as result 2.
            @Override
            public void onCancle() {
                dismissProgress();
                payResult(2);
            }
        });
    }

    /**
     * Callers pass 1 for success and 2 for failure. Only 1 runs the dialog's callback, which calls
     * showOrHintWaitCheck and finishes the screen. With 2 the screen stays open, so the user can
     * try again. Touches outside the dialog do not close it.
     */
    private void payResult(final int payResult) {
        new XPopup.Builder(this).dismissOnTouchOutside(false).isDestroyOnDismiss(true)
                .asCustom(new BottomPayResultDialog(this, payResult, () -> {
                    if (payResult == 1) {
                        AllUtils.showOrHintWaitCheck(mActivity);
                        finish();
                    }
                }))
                .show();
    }

    /**
     * Delivered on the main thread. "Wxzhifu" repeats the AliPay success steps and "Wxzhifu_fail"
     * shows the failure dialog. Any other type, including the "shuaxin" event this class posts
     * itself, matches neither branch, so posting it does not loop back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPhotoSnap(BeanImageDelete event) {
        if ("Wxzhifu".equals(event.getType())) {
            PurchaseEvent purchaseEvent = new PurchaseEvent(resultBean.getMember().getId()
                    + "", resultBean.getMember().getName(),
                    Double.valueOf(resultBean.getMember().getCoinNum()).doubleValue(), true, Currency.CNY, "SHVIP ", 1);

            JAnalyticsInterface.onEvent(mActivity, purchaseEvent);
            ReturnUtil.setType(mActivity, 2);

            EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
            payResult(1);
        } else if ("Wxzhifu_fail".equals(event.getType())) {
            payResult(2);
        }
    }

    /**
     * The exit needs two presses less than 2000 ms apart. For example, a press at 10000 ms shows
     * the toast. A press at 11500 (1500 ms later) exits. A press at 12500 instead (2500 ms later)
     * shows the toast again and resets the timer.
     */
    @Override
    protected void back(View view) {
        if ((System.currentTimeMillis() - exitTime) >= 2000) {
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            App.getInstance().exit();
        }
    }

    /**
     * Applies the same two-press rule to the hardware back key. Returning true consumes the key,
     * so the activity is not finished by default. Every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) >= 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_match_result;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
