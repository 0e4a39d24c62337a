/*
 * Shows a paged list of system messages from the server, with pull-to-refresh and load-more. The
 * first page of ten loads once at setup behind a progress indicator. Later refreshes and
 * load-mores go through postSysmsgs, which replaces or appends to the adapter's data and ends the
 * refresh layout's animation. The field counts holds the last page requested, and finishFailed
 * steps it back when a load-more fails so that the same page is asked for again. An empty first
 * page shows the no-data view instead of the list.
 */
package com.velvetro.tangmimi.ui.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.ui.news.model.SystemItemInfo;
import com.velvetro.tangmimi.ui.news.view.SystemItemAdapter;
import com.velvetro.tangmimi.util.NetUtil;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SystemActivity extends BaseActivity {

    @BindView(R.id.item_system_rv)
    RecyclerView itemSystemRv;
    @BindView(R.id.refreshLayout_system_list)
    SmartRefreshLayout refreshLayoutSystemList;
    /**
     * Created by the first non-empty page 1 response, and stays null while every page 1 so far has
     * come back empty.
     */
    private SystemItemAdapter systemItemAdapter;
    @BindView(R.id.ll_not_data)
    LinearLayout systemQue;
    @BindView(R.id.iv_not_data)
    ImageView iv_not_data;
    boolean xiaoxi;
    /**
     * Page number of the latest load-more request. It starts at 1 to match the first load, and a
     * refresh resets it to 1.
     */
    private int counts = 1;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_system;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        iv_not_data.setImageResource(R.mipmap.icon_not_data_2);
        setImmerseLayout();

        // Page 1 with ten items per page. Unlike refresh and load-more, this path shows a progress
        // dialog and does not check the network first.
        postSysmsg(1,10);

        refreshLayoutSystemList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下啦刷新
                postSysmsgs(1, 10,refreshLayout);
                // Resetting counts means the next load-more increments it to 2 and asks for the
                // page right after the refreshed one.
                counts = 1;
            }
        });
        refreshLayoutSystemList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上啦加载更多
                // The increment happens before the request. After the first load counts is 1, so
                // this asks for page 2; if that fails, finishFailed puts counts back to 1.
                counts++;
                postSysmsgs(counts, 10,refreshLayout);
            }
        });
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        xiaoxi = intent.getExtras().getBoolean("xiaoxi");
    }

    private void postSysmsg(int pageNum, int pageSize) {//第一次加载
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        OkGoBase.postHeadNetInfo(this, "https://app.server.example//app/message/sys", params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Unbinding nulls the bound views, so a response that arrives after that is
                // dropped before any view is touched.
                if (systemQue == null) return;
                ReturnUtil.isOk(SystemActivity.this, body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String model) {

                        SystemItemInfo systemInfo = ReturnUtil.gsonFromJson(model, SystemItemInfo.class);
                        // A null or empty list shows the no-data view and leaves the adapter
                        // unset, which postSysmsgs later handles on refresh.
                        if (systemInfo.getData().getData() != null && systemInfo.getData().getData().size() > 0) {
                            systemQue.setVisibility(View.GONE);
                            systemItemAdapter = new SystemItemAdapter(SystemActivity.this,  systemInfo.getData().getData());
                            itemSystemRv.setLayoutManager(new LinearLayoutManager(SystemActivity.this));
                            itemSystemRv.setItemAnimator(new DefaultItemAnimator());
                            itemSystemRv.setAdapter(systemItemAdapter);
                        } else {
                            systemQue.setVisibility(View.VISIBLE);
                        }
                        // The progress dialog is dismissed on success and on both failure paths,
                        // matching the showProgress at the start.
                        dismissProgress();

                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissProgress();
                        showToast(message);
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

    /**
     * Shared by pull-to-refresh and load-more. pageNum 1 replaces the list and any other page
     * appends to it. Without a network connection the refresh or load-more is ended as failed and nothing is
     * sent.
     */
    private void postSysmsgs(int pageNum, int pageSize,RefreshLayout refreshLayout) {
        if (!NetUtil.checkNetwork(this)) {
            finishFailed(pageNum, refreshLayout);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        OkGoBase.postHeadNetInfo(this, "https://app.server.example//app/message/sys", params, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (systemQue == null) return;
                ReturnUtil.isOk(SystemActivity.this, body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String model) {
                        SystemItemInfo systemInfo = ReturnUtil.gsonFromJson(model, SystemItemInfo.class);

                        // Page 1 comes from pull-to-refresh. It either replaces what is shown or,
                        // when the server returns nothing, shows the no-data view.
                        if (pageNum == 1) {
                            if (systemInfo.getData().getData() != null && systemInfo.getData().getData().size() > 0) {
                                // the first load may have found no data and created no adapter
                                if (systemItemAdapter == null) {
                                    systemItemAdapter = new SystemItemAdapter(SystemActivity.this, systemInfo.getData().getData());
                                    itemSystemRv.setLayoutManager(new LinearLayoutManager(SystemActivity.this));
                                    itemSystemRv.setItemAnimator(new DefaultItemAnimator());
                                    itemSystemRv.setAdapter(systemItemAdapter);
                                } else {
                                    systemItemAdapter.updateData(systemInfo.getData().getData());
                                }

                                refreshLayout.finishRefresh();
                                systemQue.setVisibility(View.GONE);
                            } else {
                                // An empty first page ends the refresh and also marks the layout
                                // as having no more data, so load-more stops asking.
                                refreshLayout.finishRefreshWithNoMoreData();
                                systemQue.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any page after the first appends to the items already shown. An
                            // empty page ends load-more with no more data, and counts keeps the
                            // page number that was asked for.
                            if (systemInfo.getData().getData() != null && systemInfo.getData().getData().size() > 0) {
                                systemItemAdapter.addtData(systemInfo.getData().getData());
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // A failure reported by the server is treated like a network error, so the
                        // animation ends as failed and the page counter is rolled back.
                        finishFailed(pageNum, refreshLayout);
                        showToast(message);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                finishFailed(pageNum, refreshLayout);
                showToast("找不到服务器了");
            }
        });
    }

    /**
     * Ends whichever animation is pending as failed. For a failed load-more, counts becomes one
     * below the failed page. For example, a failed page 3 leaves counts at 2, so the next
     * load-more asks for page 3 again.
     */
    private void finishFailed(int pageNum, RefreshLayout refreshLayout) {
        if (pageNum == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            counts = pageNum - 1;
            refreshLayout.finishLoadMore(false);
        }
    }
}
