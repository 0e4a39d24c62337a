package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the hand-off of an order to Alipay). No Alipay app or
 * service can be had here, so no payment is made: every order answers as the user's cancel
 * (resultStatus 6001) and stays unpaid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "用户取消");
        return answer;
    }
}
