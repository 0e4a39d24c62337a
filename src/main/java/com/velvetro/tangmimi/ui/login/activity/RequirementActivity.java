/*
 * Lists preset requirements for a companion, chosen by gender, and returns the one the user taps
 * to the calling activity. startActivity launches it for a result with a "gender" extra, which
 * onCreateViewAfter reads before calling getData. getData posts the gender, parses the reply as
 * RequirementEntity, adds its items to list and refreshs the adapter that was given that list.
 * Tapping a row puts the requirement and its remark, joined by a newline, into the "content" extra
 * with RESULT_OK and finishes.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.login.model.RequirementEntity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RequirementActivity extends BaseActivity {
    /**
     * A raw BaseQuickAdapter, so the click listener casts getItem results back to
     * RequirementEntity.DataBean.
     */
    BaseQuickAdapter adapter;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll)
    LinearLayoutCompat ll;
    /**
     * Starts as Constants.SEX_MAN and is replaced by the "gender" extra, with the same default,
     * before getData runs.
     */
    private int gender = Constants.SEX_MAN;

    /**
     * The list handed to the adapter. getData appends the server's items to it.
     */
    List<RequirementEntity.DataBean> list;

    /**
     * The caller gets the chosen text through its activity-result callback with this requestCode.
     */
    public static void startActivity(Activity activity, int gender, String content, int requestCode) {
        Intent intent = new Intent(activity, RequirementActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("content", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("对旅伴的要求");
        title.setSaveTitle("保存");
        // The save button is hidden, because choosing a row is the only way to return a value.
        title.setSaveShow(View.GONE);
        // Pull to refresh and load more are off, so the list is filled by the single getData call.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setPadding(0, AllUtils.dp2px(mContext, 10), 0, AllUtils.dp2px(mContext, 10));
        adapter = new BaseQuickAdapter<RequirementEntity.DataBean, BaseViewHolder>(R.layout.item_req) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper, RequirementEntity.DataBean item) {
                if (item != null) {
                    if (item != null) {
                        helper.setText(R.id.title, item.getRequirement());
                        helper.setText(R.id.content, item.getRemark());
                    }
                    // Type 1 rows get the main background and white text. Every other type gets
                    // the plain background and dark text.
                    if (item.getType() == 1) {
                        helper.setBackgroundRes(R.id.ll, R.drawable.radius_main_bg)
                                .setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.color_ffffff))
                                .setTextColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_ffffff));
                    } else {
                        helper.setBackgroundRes(R.id.ll, R.drawable.req_item)
                                .setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.color_232323))
                                .setTextColor(R.id.content, ContextCompat.getColor(mContext, R.color.color_232323));
                    }
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only a non-null item returns a result. Otherwise the tap is ignored and the screen
            // stays open.
            if (adapter.getItem(position) != null) {
                RequirementEntity.DataBean dataBean = (RequirementEntity.DataBean) adapter.getItem(position);
                // A requirement "A" with remark "B" comes back as "A\nB".
                String requirement = dataBean.getRequirement() + "\n" + dataBean.getRemark();
                Intent data = new Intent();
                data.putExtra("content", requirement);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The adapter starts on the empty list. getData fills that same object and then calls
        // notifyDataSetChanged.
        adapter.setNewData(list);
        gender = getIntent().getIntExtra("gender", Constants.SEX_MAN);
        getData();
    }

    private  void getData(){
        showProgress();
        HashMap<String, String> param = new HashMap<>();
        // The gender is sent as a decimal string, for example "1" for the value 1.
        param.put("gender", gender+"");
        OkGoBase.postHeadNetInfo(mContext, "https://backend.example//app/common/requirement", param, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                LogUtils.e(TAG, result);
                ReturnUtil.isOk(mActivity, result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String t) {
                        dismissProgress();
                        RequirementEntity requirementEntity = GsonUtils.fromJson(t, RequirementEntity.class);
                        // Items are appended, not replaced, so the list holds one server reply
                        // since getData is called once.
                        list.addAll(requirementEntity.getData());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String t) {
                        dismissProgress();
                        ToastUtils.showShort(t);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network error only the progress dialog is dismissed, and the list stays
                // empty.
                dismissProgress();
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_list_and_title;
    }
}
