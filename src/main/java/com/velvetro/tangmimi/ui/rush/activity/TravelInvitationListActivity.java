/*
 * Shows a paged list of travel invitations, optionally filtered by a destination passed in the
 * launch intent, under a header that shows that destination. Pull-to-refresh and load-more both
 * call requestData, which posts the filter fields and the shared pageNum to the invite list
 * endpoint. The reply either replaces the adapter data on refresh or is appended on load. Tapping
 * a row's avatar opens the user detail screen, and tapping a row opens the invitation detail
 * screen. The delete icon calls postDelTravel, which reloads page 1 when the delete succeeds. Both
 * row taps and delete must first pass the login and pay checks in AllUtils.
 */
package com.velvetro.tangmimi.ui.rush.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.rush.adapter.TravelInvitationAdapter;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.ui.rush.model.PlaymateModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 旅行列表
 */
public class TravelInvitationListActivity extends BaseActivity {

    /**
     * Filter values sent with every list request; nothing shown here changes them after they are
     * initialised.
     */
    private int gender = 0;
    private int videoAuth = 0;
    private String target = "";//旅行地点
    private String sort = "";
    private int type = 0;
    /**
     * Page currently shown: refresh resets it to 1, load-more increments it before requesting, and
     * a failed or empty load rolls it back.
     */
    private int pageNum = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    TravelInvitationAdapter adapter;
    @BindView(R.id.ll_not_data)
    LinearLayout main_que;


    /**
     * The destination is passed under the "city" extra, which onCreateViewAfter reads into target.
     */
    public static void startActivity(Context context, String travelInvitationFragment) {
        Intent intent = new Intent(context, TravelInvitationListActivity.class);
        intent.putExtra("city", travelInvitationFragment);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // A missing extra becomes "", so the later endsWith and isEmpty checks never see null.
        target = getIntent().getStringExtra("city") == null ? "" : getIntent().getStringExtra("city");

        // With no network, the refresh is ended as failed and pageNum stays unchanged.
        mRefreshLayout.setOnRefreshListener((layout) -> {
            if (!ProjectUtils.checkNetWork(mActivity)) {
                layout.finishRefresh(false);
                return;
            }
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        });
        mRefreshLayout.setOnLoadMoreListener((layout) -> {
            if (!ProjectUtils.checkNetWork(mActivity)) {
                layout.finishLoadMore(false);
                return;
            }
            // The page is advanced before the request is made; requestData's callbacks undo this
            // if the page comes back empty or fails.
            pageNum++;
            requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
        });
        adapter = new TravelInvitationAdapter(null, false, getSupportFragmentManager());
        View view = LayoutInflater.from(this).inflate(R.layout.header_travel_list, null);
        ImageView imageView = view.findViewById(R.id.img);
        TextView textView = view.findViewById(R.id.textView10);
        TextView number = view.findViewById(R.id.number);
        textView.setText(target);
        // Only a target ending in one of these six city names gets a city image; any other target
        // keeps whatever the header layout defines.
        if (target.endsWith("上海")) {
            imageView.setImageResource(R.mipmap.travel_citye_shangahai);
        } else if (target.endsWith("成都")) {
            imageView.setImageResource(R.mipmap.travel_citye_chengdu);
        } else if (target.endsWith("北京")) {
            imageView.setImageResource(R.mipmap.travel_citye_beijin);
        } else if (target.endsWith("杭州")) {
            imageView.setImageResource(R.mipmap.travel_citye_hangzhou);
        } else if (target.endsWith("深圳")) {
            imageView.setImageResource(R.mipmap.travel_citye_shenzhen);
        } else if (target.endsWith("丽江")) {
            imageView.setImageResource(R.mipmap.travel_citye_lijiang);
        }
        view.findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        adapter.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 设置Adapter
        recyclerView.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field, so the field is read through
        // this.adapter; a null item, such as an out-of-range position, is ignored.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            PlaymateDetail item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (view1.getId()) {
                case R.id.header:
                    UserDetailActivity.startActivity(mActivity, item.getUserId());
                    break;
                case R.id.iv_delete:
                    // If either check returns false, the delete request is not sent.
                    if (!AllUtils.navToLogain(mActivity)) {
                        return;
                    }
                    if (!AllUtils.isPayThreshold(mActivity)) {
                        return;
                    }
                    postDelTravel(item.getId());
                    break;
            }
        });
        // Checks run before the item lookup, so even a null item can trigger the login or pay
        // handling.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!AllUtils.navToLogain(mActivity)) {
                return;
            }
            if (!AllUtils.isPayThreshold(mActivity)) {
                return;
            }
            PlaymateDetail item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }
            InviteDetailActivity.startActivity(mActivity, item.getId());

        });
        // Starts the first load through the refresh listener, so the first page is fetched with
        // the same network check and pageNum reset.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_tavel_list;
    }

    /**
     * The type parameter shadows the field, so this.type is the filter value sent to the server,
     * while a bare type in the callbacks is the request mode (refresh or load). The page size is
     * fixed at 10.
     */
    private void requestData(int pageNum, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        // A male viewer (per ReturnUtil) sends videoAuth, and any other gender sends type; only
        // one of the two is ever included.
        if (ReturnUtil.getGender(mActivity) == Constants.SEX_MAN) {
            params.put("videoAuth", videoAuth + "");
        } else {
            params.put("type", this.type + "");
        }
        params.put("gender", gender + "");

        // Empty order and target values are left out of the request instead of being sent blank.
        if (!TextUtils.isEmpty(sort)) {
            params.put("order", sort + "");
        }
        if (!TextUtils.isEmpty(target)) {
            params.put("target", target);
        }
        OkGoBase.postHeadNetInfo(mActivity, "https://app.travel-api.example//app/invite/inviteList", params, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                ReturnUtil.isOk(mActivity, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        LogUtils.e(TAG, msg);
                        PlaymateModel data = GsonUtils.fromJson(msg, PlaymateModel.class);

                        // An empty or missing page on load-more rolls pageNum back (for example
                        // from 3 to 2) and marks the footer as having no more data, then returns.
                        // On refresh, execution falls through to the branch below, which shows the
                        // empty-state view and resets the list.
                        if (data == null || data.getData() == null || CheckUtil.isEmpty(data.getData().getData())) {
                            if (type == Constants.REQUEST_TYPE_LOAD) {
                                TravelInvitationListActivity.this.pageNum--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            main_que.setVisibility(View.GONE);
                            mRefreshLayout.finishRefresh();
                        }
                        if (type == Constants.REQUEST_TYPE_REFRESH) {
                            if (data != null && data.getData() != null && data.getData().getData() != null && data.getData().getData().size() > 0) {
                                main_que.setVisibility(View.GONE);
                            } else {
                                main_que.setVisibility(View.VISIBLE);
                            }
                            TravelInvitationListActivity.this.adapter.setNewData(
                                    data != null && data.getData() != null ? data.getData().getData() : null);
                            mRefreshLayout.finishRefresh();
                        } else {
                            // This point is reached only with a non-empty page, because empty
                            // load-more replies returned above.
                            TravelInvitationListActivity.this.adapter.addData(data.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // On a refresh failure, pageNum is not rolled back because it was already
                        // reset to 1. On a load failure, the increment is undone so the same page
                        // is asked for again.
                        if (type == Constants.REQUEST_TYPE_REFRESH) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            TravelInvitationListActivity.this.pageNum--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                // A transport error is handled like a server-reported failure, but it only logs
                // and shows no toast.
                if (type == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    TravelInvitationListActivity.this.pageNum--;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });

    }

    /**
     * Sends the invitation id as inviteId; on success the list is reloaded from page 1.
     */
    private void postDelTravel(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("inviteId", id);
        OkGoBase.postHeadNetInfo(mActivity, "https://app.travel-api.example//app/invite/delInvite", map, new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                ReturnUtil.isOk(mActivity, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        showToast("删除成功");
                        // pageNum is reset here because requestData does not set the field from
                        // its argument.
                        TravelInvitationListActivity.this.pageNum = 1;
                        requestData(1, Constants.REQUEST_TYPE_REFRESH);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
