/*
 * Shows the user's coin balance from the WalletModel passed in the intent and lets them exchange
 * or recharge coins. exchange checks the balance, shows a confirmation dialog and calls submit,
 * which posts the exchange request with a progress indicator and sets the displayed balance to 0
 * on success. The recharge button opens CoinRechargeActivity, and EventBus registration is
 * switched on through the base class hook.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.model.WalletModel;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class GoldCoinActivity extends  BaseActivity{

    /**
     * Read from the "info" extra in onCreateViewAfter; it can be null if the extra is missing.
     */
    WalletModel info;

    @BindView(R.id.number)
    TextView number;

    /**
     * The model travels as an intent extra and is read back with getSerializableExtra.
     */
    public static void startActivity(Context context, WalletModel model){
        Intent intent = new Intent(context, GoldCoinActivity.class);
        intent.putExtra("info",model);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        info = (WalletModel)getIntent().getSerializableExtra("info");
        // The null checks guard only the balance display; exchange reads info.getData() without
        // them.
        if (info != null&&info.getData()!=null) {
            number.setText(info.getData().getCoinNum()+"");
        }

        findViewById(R.id.coin_exchange).setOnClickListener(view ->exchange());
        findViewById(R.id.coin_recharge).setOnClickListener(view -> {
            CoinRechargeActivity.openActivity(mActivity,CoinRechargeActivity.class,null);
        });
    }

    private void exchange(){
        // A zero balance stops the flow with a toast before any dialog appears.
        if (info.getData().getCoinNum() == 0){
            showToast("金币不足");
            return;
        }
        // The quoted amount is half the coin count; with an integer count, 7 coins would show 3
        // yuan because the division truncates.
        new ChooseDialog(mActivity,info.getData().getCoinNum() + "金币可兑换" + info.getData().getCoinNum()/2 + "元","确认兑换",true,() -> {
            submit();
        }).show();

    }

    private void submit(){
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // The request body is empty, so no amount is sent from this screen.
        OkGoBase.postHeadNetInfo(mActivity, "https://app.example//app/order/exchange", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG,"兑换数据: "+s);
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        BaseEntity baseEntity = GsonUtils.fromJson(data, BaseEntity.class);
                        // Only the label is reset to "0"; info keeps the old count, which exchange
                        // still reads afterwards.
                        number.setText("0");
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG,"msg:"+msg);
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error hides the progress indicator and logs the error without showing
                // a toast.
                dismissProgress();
                LogUtils.e(TAG,"e:"+e);
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_gold_coin;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
