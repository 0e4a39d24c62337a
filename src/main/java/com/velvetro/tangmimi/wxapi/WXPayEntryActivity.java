package com.velvetro.tangmimi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvetro.tangmimi.Config;
import com.velvetro.tangmimi.ui.mycenter.model.BeanImageDelete;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment: WeChat starts this activity when the user leaves its pay screen.
 * The answer goes to the pay screens as a "Wxzhifu" (paid) or "Wxzhifu_fail" event.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.WEIXIN_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String type = resp.errCode == BaseResp.ErrCode.ERR_OK ? "Wxzhifu" : "Wxzhifu_fail";
            EventBus.getDefault().post(new BeanImageDelete(type, type));
        }
        finish();
    }
}
