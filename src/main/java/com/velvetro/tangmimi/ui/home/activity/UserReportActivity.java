/*
 * onCreateViewAfter sets up an empty reason list and asks the server for reasons, and the reply
 * fills the adapter. Tapping a row leaves at most one reason chosen. The submit click reads that
 * reason together with the trimmed note and the id from the start intent. A progress dialog covers
 * the submit request until its success or error callback, and a confirmed report closes the
 * screen.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.home.adapter.UserReportAdapter;
import com.velvetro.tangmimi.ui.home.model.UserReportModel;
import com.velvetro.tangmimi.util.ReturnUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reports a user or an invitation (extra "id"): the user picks one of the reasons
 * /app/report/reportClass gives, may add a note, and the report is sent to /app/report/addRecord.
 */
public class UserReportActivity extends BaseActivity {

    @BindView(R.id.rv_report_reason)
    RecyclerView rvReportReason;
    @BindView(R.id.et_report_content)
    EditText etReportContent;

    /**
     * Comes from the "id" extra and is sent unchanged as the report's id; it is null if the extra
     * was missing.
     */
    private String id;
    private UserReportAdapter mAdapter;

    /**
     * context only builds the Intent; the start itself goes through ActivityUtils.
     */
    public static void startActivity(Activity context, String id) {
        Intent intent = new Intent(context, UserReportActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_user_report;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        id = intent.getStringExtra("id");
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("举报");
        // Starts empty; the list fills when the reasons reply arrives.
        mAdapter = new UserReportAdapter(new ArrayList<>());
        // One reason at a time: the row tapped is ticked, the others not.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (UserReportModel reason : mAdapter.getData()) {
                // Compared by identity, so only the tapped object is marked, even when two reasons
                // have the same content.
                reason.setChoose(reason == mAdapter.getItem(position));
            }
            // Every row is redrawn, because the tick on the row chosen before changes too.
            mAdapter.notifyDataSetChanged();
        });
        rvReportReason.setLayoutManager(new LinearLayoutManager(this));
        rvReportReason.setAdapter(mAdapter);
        getReasons();
    }

    private void getReasons() {
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/report/reportClass", new HashMap<>(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        mAdapter.setNewData(GsonUtils.fromJson(result, ReasonList.class).data);
                    }

                    @Override
                    protected void onFailure(String errorMessage) {
                        // A refused reply leaves the list as it was and shows the server's
                        // message.
                        showToast(errorMessage);
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_report_submit)
    public void onViewClicked(View view) {
        UserReportModel checked = null;
        for (UserReportModel reason : mAdapter.getData()) {
            // Keeps the last chosen reason. The tap handler leaves at most one chosen, so this is
            // that one. With none chosen, submission stops below with a toast.
            checked = reason.isChoose() ? reason : checked;
        }
        if (checked == null) {
            showToast("请选择举报原因");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("reason", checked.getContent());
        // The note is optional: a blank one is sent as an empty string.
        params.put("content", etReportContent.getText().toString().trim());
        // Dismissed in both onSuccess and onError, so the dialog does not stay up after a reply or
        // a failed request.
        showProgress();
        OkGoBase.postHeadNetInfo(mContext, "https://app.example//app/report/addRecord", params, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        showToast("举报成功，我们会尽快处理");
                        // Only a confirmed report closes the screen; after a refused one the
                        // screen stays so the user can retry.
                        finish();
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
                dismissProgress();
            }
        });
    }

    /** The reply of /app/report/reportClass: the reasons a report may give. */
    static class ReasonList {
        /**
         * Filled from the reply's data array by GsonUtils; the class needs no setters.
         */
        List<UserReportModel> data;
    }
}
