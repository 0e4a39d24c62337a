/*
 * Shows the user's balance and coin count, fetched again on every resume. getData posts a request,
 * parses the reply into the shared info field, and writes the two numbers through initData. The
 * click handlers read the same field to pass data on to the balance and coin pages. The base
 * class's save hook opens InAndOutListActivity.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.mycenter.model.WalletModel;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 钱包页面
 */
public class WalletActivity extends BaseActivity {

    /**
     * Null until the first successful fetch and replaced on each later one, so the click handlers
     * see the latest reply.
     */
    WalletModel info;
    @BindView(R.id.gold_coin)
    TextView gold_coin;//金币
    @BindView(R.id.price)
    TextView price;//余额

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        findViewById(R.id.cl_rmb).setOnClickListener(view -> {
            // 钱包数据未加载时忽略点击
            if (info == null || info.getData() == null) return;
            WalletCenterActivity.navToActivity(this, info.getData().getTransNum());
        });

        // Passes the whole model, as last fetched, to the coin page.
        findViewById(R.id.cl_coin).setOnClickListener(view -> GoldCoinActivity.startActivity(mActivity, info));
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void save(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        InAndOutListActivity.openActivity(mActivity, InAndOutListActivity.class, bundle);
    }

    private void initData(WalletModel info) {
        // Leaves the previous figures on screen when the reply has no data.
        if (info == null || info.getData() == null) {
            return;
        }
        // The balance shows transNum with a currency suffix; the coin count is shown as a bare
        // number.
        price.setText(info.getData().getTransNum() + "元");
        gold_coin.setText(info.getData().getCoinNum() + "");

    }

    private void getData() {
        //获取钱包数据
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        OkGoBase.postHeadNetInfo(mActivity, "https://app.server.example//app/personCenter/coinNum", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Progress is hidden before parsing, so it closes whether the reply is accepted or
                // rejected.
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        Log.e(TAG, "钱包数据: " + msg);
                        info = GsonUtils.fromJson(msg, WalletModel.class);
                        initData(info);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors only close the progress indicator and log; the last figures stay on
                // screen.
                dismissProgress();
                LogUtils.e(TAG, "e:" + e);
            }
        });
    }
}
