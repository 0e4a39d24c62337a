package com.velvetro.tangmimi.payhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvetro.tangmimi.App;

import java.util.Map;

/**
 * Hands an order to the payment app. A WeChat Pay order goes to WeChat as a PayReq; WeChat answers
 * by starting wxapi.WXPayEntryActivity, which posts "Wxzhifu" or "Wxzhifu_fail". An Alipay order
 * goes to Alipay's PayTask on a worker thread; its answer comes to the IPayListener on the main
 * thread after the call returns, so a listener set right after the call still hears it.
 */
public class PayHelper {

    private static final PayHelper INSTANCE = new PayHelper();
    private final Handler main = new Handler(Looper.getMainLooper());
    private IPayListener listener;

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    public void setIPayListener(IPayListener listener) {
        this.listener = listener;
    }

    public void WexPay(WEXModel.ReturnDataBean order) {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), order.getAppid());
        api.registerApp(order.getAppid());
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageX();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        api.sendReq(req);
    }

    public void AliPay(Activity activity, String orderInfo) {
        new Thread(() -> {
            Map<String, String> answer = new PayTask(activity).payV2(orderInfo, true);
            main.post(() -> answer(answer));
        }).start();
    }

    /** Alipay's resultStatus: 9000 paid, 6001 cancelled by the user, anything else failed. */
    private void answer(Map<String, String> answer) {
        if (listener == null) {
            return;
        }
        String status = answer.get("resultStatus");
        if ("9000".equals(status)) {
            listener.onSuccess(answer.get("result"));
        } else if ("6001".equals(status)) {
            listener.onCancle();
        } else {
            listener.onFail(answer.get("result"));
        }
    }

    /** The outcome of an Alipay payment. */
    public interface IPayListener {
        void onSuccess(String result);

        void onFail(String result);

        void onCancle();
    }
}
