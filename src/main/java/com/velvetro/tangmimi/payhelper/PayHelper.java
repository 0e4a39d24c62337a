package com.velvetro.tangmimi.payhelper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the WeChat Pay and Alipay hand-off: no payment app can be reached from this build,
 * so no payment starts and every order stays unpaid. Alipay answers "cancelled" through the
 * listener; WeChat Pay answers "failed" the way the WeChat result arrives, as a "Wxzhifu_fail"
 * event. Both answers come on the main thread after the call returns, so a listener set right
 * after the call still hears it.
 */
public class PayHelper {

    private static final String TAG = "PayHelper";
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
        Log.i(TAG, "WeChat Pay not available, order " + order.getPrepayid() + " stays unpaid");
        main.post(() -> EventBus.getDefault().post(new BeanImageDelete("Wxzhifu_fail", "Wxzhifu_fail")));
    }

    public void AliPay(Activity activity, String orderInfo) {
        Log.i(TAG, "Alipay not available, the order stays unpaid");
        main.post(() -> {
            if (listener != null) {
                listener.onCancle();
            }
        });
    }

    /** The outcome of an Alipay payment. */
    public interface IPayListener {
        void onSuccess(String result);

        void onFail(String result);

        void onCancle();
    }
}
