/*
 * Shows a withdrawal screen that displays the balance passed in by navToActivity, offers a
 * three-column grid of fixed amounts, and posts a withdrawal request once the form passes its
 * checks. On open it asks the server for the withdrawal status and reveals the status text when
 * the reply carries a nonzero code. The chosen amount lives only in the checked flags of the
 * adapter's beans: the item click listener sets them and getChecked reads them back. Both requests
 * show a progress indicator and dismiss it on success, on a rejected reply and on a network error.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseEntity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.recyclerView.GridItemDecoration;
import com.velvetro.tangmimi.ui.mycenter.model.WithdrawMoneyItemBean;
import com.velvetro.tangmimi.ui.mycenter.view.WithdrawMoneyAdapter;
import com.velvetro.tangmimi.util.NumberUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.DefaultInfoDialog;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WalletCenterActivity extends BaseActivity {
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.imageView15)
    ImageView mImageView15;
    @BindView(R.id.edt_account)
    EditText mEdtAccount;
    @BindView(R.id.linearLayout5)
    LinearLayout mLinearLayout5;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.linearLayout4)
    LinearLayout mLinearLayout4;
    @BindView(R.id.textView29)
    TextView mTextView29;
    @BindView(R.id.textView30)
    TextView mTextView30;
    @BindView(R.id.textView31)
    TextView mTextView31;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Amount read from the launching intent, compared with the chosen amount in withdraw; a
     * balance of 1000 allows 500 and 800 but not 1200.
     */
    double balance;
    /**
     * Holds the code of the most recent parsed reply from either request.
     */
    int status;
    /**
     * Owns the amount beans whose checked flags form the current selection.
     */
    private WithdrawMoneyAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Stores the balance under the "balance" key that onCreateViewAfter reads back, so both key
     * strings must match.
     */
    public static void navToActivity(Activity activity, double balance) {
        Intent intent = new Intent(activity, WalletCenterActivity.class);
        intent.putExtra("balance", balance);
        activity.startActivity(intent);

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_wallet_center;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // Defaults to 0 when the extra is absent, and then every offered amount fails the balance
        // check in withdraw.
        balance = getIntent().getDoubleExtra("balance", 0);
        // The adapter is created here, so the grid exists before the status request returns or
        // submit can call getChecked.
        initRecyclerView();
        queryWitdrawStatus();
        mNumber.setText(NumberUtils.doubleTrans(balance));
    }

    private void initRecyclerView() {
        mAdapter = new WithdrawMoneyAdapter(getMoneyList());
        // Three columns, so the six amounts form two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(manager);
        // The decoration's column count must match the layout manager's 3 for the spacing to line
        // up.
        mRecyclerView.addItemDecoration(new GridItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_8)));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks the tapped item and unchecks every other one, so at most one amount is
                // selected; tapping the selected item again leaves it selected.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setChecked(position == i);
                }
                // Sets the same list again so the grid redraws with the new checked states.
                mAdapter.setNewData(mAdapter.getData());
            }
        });

    }

    /**
     * Builds one bean per fixed amount in ascending order, which is also the order shown in the
     * grid.
     */
    private List<WithdrawMoneyItemBean> getMoneyList() {
        List<WithdrawMoneyItemBean> list = new ArrayList<>();
        int[] moneys = {500, 800, 1200, 2000, 2500, 3000};
        for (int i = 0; i < moneys.length; i++) {
            WithdrawMoneyItemBean bean = new WithdrawMoneyItemBean();
            bean.setMoney(moneys[i]);
            list.add(bean);
        }
        return list;
    }


    /**
     * Shows the shared info dialog with the given text and icon, a fixed confirm label and
     * background; the validation messages pass a null listener.
     */
    private void showConmmonTipDialog(String tip, int imgResUsr, DefaultInfoDialog.BackListener backListener) {
        new DefaultInfoDialog(this, tip, "好的", imgResUsr, R.mipmap.icon_default_dialog_bg, backListener).show();
    }

    /**
     * Posts an empty parameter map. Only replies that ReturnUtil.isOk accepts reach the inner
     * onSuccess. There, any nonzero code makes mTvStatus visible, and code 0 leaves it as the
     * layout set it.
     */
    private void queryWitdrawStatus() {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/order/moneyStatus", map, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                LogUtils.e(TAG, data);
                ReturnUtil.isOk(mActivity, data, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        LogUtils.e(TAG, data);
                        BaseEntity baseEntity = GsonUtils.fromJson(data, BaseEntity.class);
                        status = baseEntity.getCode();
                        if (baseEntity.getCode() != 0) {
                            mTvStatus.setVisibility(View.VISIBLE);
                        }
                        dismissProgress();
                        LogUtils.e(TAG, data);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A reply that is rejected hides the progress indicator and shows its
                        // message as a toast.
                        dismissProgress();
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // A network error only hides the progress indicator, with no message to the user.
                dismissProgress();
            }
        });
    }

    /**
     * Checks, in order, the account, the name, the selected amount and the balance, and stops at
     * the first failure with a dialog or toast. For example, a balance of 1000 with 1200 chosen
     * shows the low-balance dialog and sends nothing. Otherwise it posts money, transName and
     * transAccount.
     */
    private void withdraw() {
        String account = mEdtAccount.getText().toString();
        String name = mEdtName.getText().toString();
        if (StringUtils.isEmpty(account)) {
            showConmmonTipDialog("请完善提现账号", R.mipmap.icon_dialog_account, null);
            return;
        }
        if (StringUtils.isEmpty(name)) {
            showConmmonTipDialog("请完善提现人姓名", R.mipmap.icon_dialog_account, null);
            return;
        }
        WithdrawMoneyItemBean bean = getChecked();
        if (bean == null) {
            ToastUtils.showShort("请选择提现金额");
            return;
        }
        if (balance < bean.getMoney()) {
            showConmmonTipDialog("当前余额不足", R.mipmap.icon_dialog_balance, null);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // The amount is sent as its decimal string, so 800 becomes "800".
        map.put("money", "" + bean.getMoney());
        map.put("transName", name);
        map.put("transAccount", account);
        // The progress indicator appears only after every check has passed, so the early returns
        // leave none on screen.
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.backend.example//app/order/trans", map, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                LogUtils.e(TAG, data);
                ReturnUtil.isOk(mActivity, data, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        BaseEntity baseEntity = GsonUtils.fromJson(data, BaseEntity.class);
                        status = baseEntity.getCode();
                        // Code 0 shows the submitted dialog, and closing that dialog finishes this
                        // screen. Any other code shows the server's message as a toast and keeps
                        // the form open.
                        if (baseEntity.getCode() == 0) {
                            String tip = "提现申请已提交\n审核人员将尽快处理";
                            showConmmonTipDialog(tip, R.mipmap.icon_dialog_money, new DefaultInfoDialog.BackListener() {
                                @Override
                                public void back() {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.showShort(baseEntity.getMsg());
                        }
                        // Dismissed in both branches once the dialog or toast has been shown.
                        dismissProgress();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        dismissProgress();
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Logs the exception, then hides the progress indicator without telling the user.
                LogUtils.e(TAG, "e:" + e);
                dismissProgress();
            }
        });
    }

    /**
     * Returns the first checked bean, or null when nothing is selected; the click listener keeps
     * at most one checked.
     */
    private WithdrawMoneyItemBean getChecked() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isChecked()) {
                return mAdapter.getData().get(i);
            }
        }
        return null;
    }

    /**
     * Only the submit view is wired to this handler by the binding class, so the switch has a
     * single case.
     */
    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                withdraw();
                break;
        }
    }
}
