/*
 * Lets the user buy coins. It loads the current coin balance and a list of coin packages from the
 * server, and the user selects one package. On pay, PayDialog asks for a payment type. That type
 * and the package id create an order, and the response goes either to PayHelper's WeChat path or
 * to its Alipay path. Both paths credit in the same way: the package's getDay value is added to
 * coinNumber, refresh stores and shows it, an analytics purchase event is sent, and a refresh
 * event is posted on EventBus. WeChat results arrive as EventBus events, Alipay results through a
 * listener set on PayHelper.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.PurchaseEvent;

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
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.VipListModel;
import com.velvetro.tangmimi.ui.mycenter.model.WalletModel;
import com.velvetro.tangmimi.ui.mycenter.view.CoinRechargeAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.PayDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//金币充值
public class CoinRechargeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // 选择的vip的数据
    private VipListModel.DataBean dataBean;
    @BindView(R.id.number)
    TextView number;
    /**
     * Starts with no data; getData fills it through setNewData once the package list arrives.
     */
    CoinRechargeAdapter adapter;
    WalletModel info;
    /**
     * Local coin count. getTransData sets it from the server, each successful payment increases
     * it, and refresh mirrors it to storage and the label.
     */
    private int coinNumber = 0;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_coin_recharge;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Must stay true so that toPhotoSnap receives the WeChat payment result events.
        return true;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        findViewById(R.id.pay).setOnClickListener(v -> {
            submit();
        });
        //适配
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Created empty so the list is attached before the request in getData returns.
        adapter = new CoinRechargeAdapter(null);
        recyclerView.setAdapter(adapter);
        // Selection: the tapped item gets chooseType 1, the previously selected item is reset to
        // 0, and the whole list is redrawn so both rows update.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VipListModel.DataBean dataBean1 = adapter.getItem(position);
            dataBean1.setChooseType(1);
            if (dataBean != null)
                dataBean.setChooseType(0);
            dataBean = dataBean1;
            adapter.notifyDataSetChanged();
        });

        // The two requests run independently, so the balance and the package list may arrive in
        // either order.
        getTransData();
        getData();
    }

    private void refresh() {
        // Stores the count as a string and shows it; for example, a balance of 120 plus a package
        // whose getDay is 60 gives 180 in both places.
        ReturnUtil.setCoinNumber(mContext, coinNumber + "");
        number.setText(coinNumber + "");
    }


    @Override
    protected void save(View view) {
        //跳转明细
        if (ReturnUtil.getGender(mContext) == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            InAndOutListActivity.openActivity(mActivity, InAndOutListActivity.class, bundle);
        }
    }

    /* 提交 */
    private void submit() {
        if (null == dataBean) {
            showToast("请选择购买金币类型");
            return;
        }

        showPopu();
    }

    public void showPopu() {
        // Checked again because showPopu is public and can be called without going through submit.
        if (null == dataBean) {
            showToast("请选择购买金币类型");
            return;
        }

        // The dialog shows the selected price and returns the chosen payment type, which goes
        // straight to postCreateOrder.
        PayDialog dialog = new PayDialog(this, dataBean.getPrice(), new PayDialog.PayListener() {
            @Override
            public void pay(int type) {
                postCreateOrder(type);
            }
        });
        dialog.show();
    }

    private void postCreateOrder(int type) {
        showProgress();
        HashMap<String, Object> map = new HashMap<>();
        // Reads whichever package is selected at the moment the dialog's pay callback fires.
        map.put("id", this.dataBean.getId());
        map.put("channel", AllUtils.getChannel(App.getInstance()));
        map.put("type", type);
        HttpClient.postStr(this, "https://app.example//app/order/joinMember", map,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                            @Override
                            protected void onSuccess(String msg) {
                                dismissProgress();
                                MsgS msdS = GsonUtils.fromJson(msg, MsgS.class);
                                // Type 1 treats the order data as a JSON string of WeChat pay
                                // parameters; any other type passes the data unchanged to the
                                // Alipay path.
                                if (type == 1) {
                                    try {


                                        JSONObject json = new JSONObject(msdS.getData());
                                        WEXModel.ReturnDataBean payData = new WEXModel.ReturnDataBean();
                                        payData.setAppid(json.getString("appid"));
                                        // The package value is fixed here rather than read from
                                        // the response.
                                        payData.setPackageX("Sign=WXPay");
                                        payData.setNoncestr(json.getString("noncestr"));
                                        payData.setPartnerid(json.getString("partnerid"));
                                        // timestamp must be an integer in the JSON and is turned
                                        // into a string, so 123 becomes "123".
                                        payData.setTimestamp(json.getInt("timestamp") + "");
                                        payData.setSign(json.getString("sign"));
                                        payData.setPrepayid(json.getString("prepayid"));

                                        //调起微信客户端，进行支付
                                        PayHelper.getInstance().WexPay(payData);

                                    } catch (JSONException e) {
                                        // A missing key or a non-integer timestamp ends here. The
                                        // progress is already dismissed, no payment starts, and
                                        // nothing is shown to the user.
                                        e.printStackTrace();
                                    }
                                } else {
                                    aliPayData(msdS.getData());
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
                    public void onFailure(String ex) {
                        // Only the base callback's handling runs before the progress is dismissed;
                        // no toast is shown here, unlike the server-side failure above.
                        super.onFailure(ex);
                        dismissProgress();

                    }
                });
    }

    private void aliPayData(String orderInfo) {
        // Starts Alipay with the server's order string; the result comes back through the listener
        // registered next.
        PayHelper.getInstance().AliPay(mActivity, orderInfo);
        //支付宝带参购买,注册事件接受模型，等待回调
        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
            @Override
            public void onSuccess(String s) {
                AlipayFast model = new Gson().fromJson(s, AlipayFast.class);
                // A result that parses to null counts as a third-party error, not a success.
                if (null == model) {
                    showToast("支付宝第三方错误，请联系客服");
                } else {
                    // Credits the package's getDay value to the local count, the same steps as the
                    // WeChat branch in toPhotoSnap.
                    coinNumber += dataBean.getDay();
                    refresh();
                    PurchaseEvent SHVIP = new PurchaseEvent("" + dataBean.getId(), dataBean.getName(), Double.valueOf(dataBean.getPrice()), true, Currency.CNY, "SHVIP ", 1);

                    JAnalyticsInterface.onEvent(mActivity, SHVIP);
                    // Posts a refresh event for other subscribers; its type matches neither value
                    // toPhotoSnap checks, so this activity ignores it.
                    EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
                }
                dismissProgress();
            }

            @Override
            public void onFail(String s) {
                AlipayFast model = new Gson().fromJson(s, AlipayFast.class);
                if (null == model) {
                    showToast("支付宝第三方错误，请联系客服");
                } else {
                    showToast("支付失败");
                }
                dismissProgress();
            }

            @Override
            public void onCancle() {
                dismissProgress();
                showToast("取消支付");
            }
        });
    }


    //微信充值成功后回调刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPhotoSnap(BeanImageDelete event) {
        // WeChat success credits the package currently held in dataBean, so the selection must
        // still be the one that was paid for. Event types other than the two checked here are
        // ignored.
        if ("Wxzhifu".equals(event.getType())) {
            coinNumber += dataBean.getDay();
            refresh();
            PurchaseEvent SHVIP = new PurchaseEvent("" + dataBean.getId(), dataBean.getName(), Double.valueOf(dataBean.getPrice()), true, Currency.CNY, "SHVIP ", 1);

            JAnalyticsInterface.onEvent(mActivity, SHVIP);
            EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
        } else if ("Wxzhifu_fail".equals(event.getType())) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
        }
    }

    private void getTransData() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // Sent with an empty parameter map.
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/personCenter/coinNum", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        //请求钱包数据
                        Log.e(TAG, "钱包数据: " + msg);

                        info = GsonUtils.fromJson(msg, WalletModel.class);
                        // Overwrites the local count with the server balance, replacing any amount
                        // credited locally before this response.
                        coinNumber = info.getData().getCoinNum();
                        refresh();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // On failure the count and label keep their previous values.
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                LogUtils.e(TAG, "e:" + e);
            }
        });

    }

    private void getData() {
        //获取充值金额列表
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", AllUtils.getChannel(mContext));
        map.put("type", "3");
        // The progress is dismissed before the request starts; the success and error callbacks
        // dismiss it again.
        dismissProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/order/memberList", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        dismissProgress();
                        VipListModel vipListModel = GsonUtils.fromJson(msg, VipListModel.class);
                        LogUtils.e("---获取金币列表数据---", s);
                        // Replaces the list contents; a previous selection held in dataBean is not
                        // cleared.
                        adapter.setNewData(vipListModel.getData());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        ToastUtils.showShort(msg);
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
}
