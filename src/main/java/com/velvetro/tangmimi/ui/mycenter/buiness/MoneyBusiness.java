/*
 * Runs the VIP membership purchase over the network: it fetches the membership plans, creates an
 * order on the server and passes the returned payment payload to WeChat Pay or Alipay through the
 * shared PayHelper. getVipList hands the plan list to the caller's HttpCallBack, and the caller
 * later passes the chosen VipListModel.DataBean to createOrder. createOrder picks the payment
 * route from payType. Only the Alipay route registers a result listener here; on success it
 * records a purchase event, posts a BeanImageDelete event on EventBus and stores type 1 through
 * ReturnUtil. Each method shows the activity's progress indicator before its request, and the
 * success, failure and payment-result callbacks hide it.
 */
package com.velvetro.tangmimi.ui.mycenter.buiness;

import android.util.Log;

import cn.jiguang.analytics.android.api.Currency;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.PurchaseEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.velvetro.tangmimi.App;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.IMvpModel;
import com.velvetro.tangmimi.base.MsgS;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.payhelper.AlipayFast;
import com.velvetro.tangmimi.payhelper.PayHelper;
import com.velvetro.tangmimi.payhelper.WEXModel;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;
import com.velvetro.tangmimi.ui.mycenter.model.VipListModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyBusiness implements IMvpModel {
    /**
     * The simple class name, "MoneyBusiness", used as the log tag.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * 获取vip会员列表
     * @param activity
     * @param httpCallBack
     */
    public void getVipList(BaseActivity activity, HttpCallBack httpCallBack) {
        // Both values go as strings: channel comes from AllUtils.getChannel for this activity, and
        // type is fixed at "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", AllUtils.getChannel(activity));
        params.put("type", "1");
        activity.showProgress();
        OkGoBase.postHeadNetInfo(activity, "https://app.service.example//app/order/memberList", params, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LogUtils.e(TAG, " --- 会员json: --- " + response);
                // The indicator is hidden before the envelope check so it goes away even when
                // ReturnUtil.isOkNew does not reach onSuccess. The dismissal after parsing is a
                // second call on an indicator already hidden.
                activity.dismissProgress();
                ReturnUtil.isOkNew(activity, response, new ReturnUtil.IsOkNewCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        LogUtils.e(TAG, " --- 会员数据: --- " + msg);
                        // GsonUtils maps the whole envelope onto VipListModel, and only its data
                        // list goes to the caller as the success value.
                        VipListModel vipListModel = GsonUtils.fromJson(msg, VipListModel.class);
                        List<VipListModel.DataBean> data = vipListModel.getData();
                        httpCallBack.onSuccess(data);
                        activity.dismissProgress();
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                activity.dismissProgress();
                // The caller receives the exception's message, which is null for exceptions
                // created without one.
                httpCallBack.onFailure(e.getMessage());
                LogUtils.e(TAG, " --- getMessage " + e.getMessage());
            }
        });
    }

    /**
     * 创建订单
     * @param activity
     * @param payType
     */
    public void createOrder(BaseActivity activity, int payType, VipListModel.DataBean vipBean) {
        LogUtils.e(TAG, " getTraitDynamicList ");

        // With no plan chosen, the method toasts and returns before it shows progress or sends
        // anything, so no order request is made.
        if (vipBean == null) {
            ToastUtils.showShort("请选择购买vip类型");
            return;
        }

        // The map holds Objects, so the plan id and the int payType go in unconverted. The channel
        // is read from the application instance rather than from the activity.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", vipBean.getId());
        map.put("channel", AllUtils.getChannel(App.getInstance()));
        map.put("type", payType);
        LogUtils.e(TAG, " getTraitDynamicList " + GsonUtils.toJson(map));
        activity.showProgress();

        // This request goes through HttpClient.postStr and is checked with ReturnUtil.isOk,
        // whereas getVipList uses OkGoBase and isOkNew.
        HttpClient.postStr(activity, "https://app.service.example//app/order/joinMember", map, new CallBack<String>() {
            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                if (activity != null) {
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.e("---数据---:", result);
                ReturnUtil.isOk(activity, result, new ReturnUtil.IsOkCallBack() {

                    @Override
                    protected void onSuccess(String msg) {
                        if (activity != null) {
                            // Progress is hidden before the payment step starts, and the Alipay
                            // listener hides it again when a result arrives.
                            activity.dismissProgress();
                            LogUtils.e("---数据---:", msg);
                            // The server's data field is a string. For WeChat Pay it is parsed
                            // below as a JSON object; for Alipay it is passed on unchanged as the
                            // order string.
                            MsgS msgS = GsonUtils.fromJson(msg, MsgS.class);
                            //微信
                            if (payType == 1) {
                                try {
                                    // Each field is copied from the server JSON into the bean that
                                    // PayHelper.WexPay consumes. A missing key makes getString or
                                    // getInt throw JSONException, and the WexPay call is then
                                    // skipped.
                                    JSONObject jsonObject = new JSONObject(msgS.getData());
                                    WEXModel.ReturnDataBean returnData = new WEXModel.ReturnDataBean();
                                    returnData.setAppid(jsonObject.getString("appid"));
                                    // The package value is not read from the response: WeChat
                                    // Pay's app SDK expects the fixed string "Sign=WXPay" for app
                                    // payments.
                                    returnData.setPackageX("Sign=WXPay");
                                    returnData.setNoncestr(jsonObject.getString("noncestr"));
                                    returnData.setPartnerid(jsonObject.getString("partnerid"));
                                    // getInt accepts a number or a numeric string, so a timestamp
                                    // of 12345 is sent on as the string "12345".
                                    returnData.setTimestamp(String.valueOf(jsonObject.getInt("timestamp")));
                                    returnData.setSign(jsonObject.getString("sign"));
                                    returnData.setPrepayid(jsonObject.getString("prepayid"));
                                    // Only the launch happens here; this class registers no WeChat
                                    // result listener.
                                    PayHelper.getInstance().WexPay(returnData);
                                } catch (JSONException e) {
                                    // On malformed data the error is only printed: the user sees
                                    // no message, and the progress indicator is already hidden.
                                    e.printStackTrace();
                                }
                            } else if (activity != null) {
                                //支付宝支付
                                aliPayData(activity, msgS.getData(), vipBean);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        if (activity != null) {
                            activity.dismissProgress();
                            // Shows the message that ReturnUtil.isOk passes to onFailure.
                            ToastUtils.showShort(msg);
                        }
                    }
                });

            }
        });
    }

    //支付宝
    private void aliPayData(final BaseActivity activity, String data, final VipListModel.DataBean vipBean) {
        Log.e(TAG, "aliPayData: " + data);
        //调请启支付宝
        PayHelper.getInstance().AliPay(activity, data);
        //设置支付宝回调监听
        PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
            @Override
            public void onSuccess(String Msg) {
                // Gson returns null for a null or empty result string. That case is reported as an
                // error from Alipay itself rather than as a failed payment.
                AlipayFast payResults = new Gson().fromJson(Msg,
                        AlipayFast.class);
                if (payResults == null) {
                    ToastUtils.showShort("支付宝第三方错误，请联系客服");
                } else {

                    // The purchase is recorded as one successful purchase in CNY, using the plan
                    // id as a string, the plan name and the price converted to double; for
                    // example, a price of "30" becomes 30.0.
                    PurchaseEvent purchaseEvent = new PurchaseEvent("" + vipBean.getId(), vipBean.getName(),
                            Double.valueOf(vipBean.getPrice()).doubleValue(), true, Currency.CNY, "SHVIP ", 1);

                    JAnalyticsInterface.onEvent(activity ,purchaseEvent);


                    //成功
                    EventBus.getDefault().post(new BeanImageDelete("shuaxin", "shuaxin"));
                    ReturnUtil.setType(activity, 1);
                }
                // The indicator is hidden after every success result, whether or not the result
                // string parsed.
                activity.dismissProgress();
            }

            @Override
            public void onFail(String Msg) {
                AlipayFast payResults = new Gson().fromJson(Msg,
                        AlipayFast.class);
                if (payResults == null) {
                    ToastUtils.showShort("支付宝第三方错误，请联系客服");
                } else {
                    // A result that parses means Alipay reported a payment failure, which is shown
                    // as a generic message.
                    ToastUtils.showShort("支付失败");
                }
                activity.dismissProgress();
            }

            @Override
            public void onCancle() {
                // Cancelling only hides progress and toasts; no event is posted and no type is
                // stored.
                activity.dismissProgress();
                ToastUtils.showShort("取消支付");
            }
        });
    }
}
