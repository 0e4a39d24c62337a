/*
 * Shows a pull-to-refresh list of occupations and hands the tapped one back to the screen that
 * opened it. startActivity launches it for a result with the gender extra, and
 * onReceiveRequestIntent copies that extra into the gender field. onCreateViewAfter builds the
 * adapter and click handler, then calls getData. getData posts gender, parses the reply into
 * OccupationList and replaces the adapter's rows. Each pull-to-refresh calls getData again with
 * the same gender, so gender has to be read from the intent before the first load.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Picks an occupation from the list /app/common/occupation gives for the user's gender (extra
 * "gender") and returns it as the result extra "content".
 */
public class JobChooseActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll)
    LinearLayoutCompat ll;

    /**
     * Sent as the request's "gender" parameter; it is 0 when the intent has no such extra.
     */
    private int gender;
    /**
     * Starts with an empty list and gets its rows only from getData, so a failed request leaves
     * the screen empty.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    /**
     * The caller gets the chosen name in its onActivityResult under requestCode. A plain back
     * press sets no result here.
     */
    public static void startActivity(BaseActivity activity, int gender, int requestCode) {
        Intent intent = new Intent(activity, JobChooseActivity.class);
        intent.putExtra("gender", gender);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_job_choose;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        gender = intent.getIntExtra("gender", 0);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("选择职业");
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_job_choose, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_job_name, item);
            }
        };
        // position indexes the adapter's current rows, so the returned text is exactly what the
        // row showed. finish closes the screen right after setResult so the caller receives it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            data.putExtra("content", mAdapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // One request returns the whole list, so there is no next page to load.
        mRefreshLayout.setEnableLoadMore(false);
        // A refresh repeats the request and replaces the rows instead of adding to them.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getData());
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gender", String.valueOf(gender));
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/common/occupation", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner is stopped before the reply is checked, so it also stops when
                // ReturnUtil reports a failure.
                mRefreshLayout.finishRefresh();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        OccupationList list = GsonUtils.fromJson(result, OccupationList.class);
                        // setNewData swaps in the new list, so repeated refreshes do not duplicate
                        // rows.
                        mAdapter.setNewData(list.data);
                    }

                    @Override
                    protected void onFailure(String errorMessage) {
                        showToast(errorMessage);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Passing false ends the refresh as failed and keeps the rows already shown.
                mRefreshLayout.finishRefresh(false);
            }
        });
    }

    /** The reply of /app/common/occupation: the occupation names. */
    static class OccupationList {
        List<String> data;
    }
}
