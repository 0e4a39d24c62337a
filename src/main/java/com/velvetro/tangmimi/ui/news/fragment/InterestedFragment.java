/*
 * Lists invitation entries fetched 10 per page from the message invite endpoint, in a RecyclerView
 * with pull-to-refresh and load-more. initView finds the views and sets up the empty-state
 * placeholder, and initData wires the listeners and adapter, then calls autoRefresh, which starts
 * the first load through onRefresh. onRefresh resets pageNum to 1 and replaces the list,
 * onLoadMore advances pageNum and appends, and requestData rolls pageNum back when a load-more
 * page is empty or fails. A child-view click opens a chat with the row's user, and a row click
 * opens the invitation's detail page after the login and pay-threshold checks.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.news.chat.ChatUtils;
import com.velvetro.tangmimi.ui.news.model.InteresteModel;
import com.velvetro.tangmimi.ui.news.view.InterestedAdapter;
import com.velvetro.tangmimi.ui.rush.activity.InviteDetailActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 感兴趣
 */
public class InterestedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These fields are assigned from the inflated root in initView. initDownMenuData uses them, so
     * it depends on initView having run first.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Refers to the ll_not_data empty-state container, which is shown or hidden after each
     * refresh.
     */
    LinearLayout main_que;

    private int pageNum = 1;
    private InterestedAdapter mAdapter;

    @Override
    public void initImmersionBar() {
        // Asks ImmersionBar for dark status-bar text and icons while this fragment is shown.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        main_que = view.findViewById(R.id.ll_not_data);
        AllUtils.setNotData(view, "空空如也", null, R.mipmap.icon_not_data_2);
    }

    @Override
    protected void initData() {
        initDownMenuData();
    }

    private void initDownMenuData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new InterestedAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Any child click in a row opens a chat with that row's user, passing the id, nickname,
        // gender and avatar read from the adapter item at that position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatUtils.getInstance((AppCompatActivity) getActivity())
                                    .goChat(mAdapter.getItem(position).getUserId(),
                                                            mAdapter.getItem(position).getNickName(),
                                                            mAdapter.getItem(position).getGender(),
                                                            mAdapter.getItem(position).getHeadImg());
        });
        // A row click goes on only if the user is logged in and AllUtils.isPayThreshold allows it.
        // The invite id is turned into a string by concatenating it with an empty string.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AllUtils.navToLogain(getContext())) return;
            if (!AllUtils.isPayThreshold(getActivity())) return;
            InteresteModel.DataBeanX.DataBean item = mAdapter.getItem(position);
            if (item == null) return;
            InviteDetailActivity.startActivity(getActivity(), "" + item.getInviteId());
        });

        // Starting with autoRefresh sends the first load through onRefresh. It therefore gets the
        // network check and the refresh header, and pageNum is set to 1 there.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_in_and_out;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the refresh closes as failed and no request is sent.
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishRefresh(false);
            return;
        }
        pageNum = 1;
        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        // The page number is advanced before the request and rolled back in requestData if that
        // page comes back empty or fails.
        pageNum += 1;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }

    /**
     * Posts pageNum and a pageSize of 10 through OkGoBase. ReturnUtil.isOk hands the payload to
     * onSuccess or a message to onFailure, and transport errors reach onError. Each path closes
     * the active refresh or load-more. Example: with pageNum at 2, a load-more requests page 3; if
     * that request fails, onError sets pageNum back to 2, so the next load-more asks for page 3
     * again.
     */
    private void requestData(int page, int requestType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(getContext(), "https://app.backend.example//app/message/invite", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        LogUtils.e(TAG, msg);
                        InteresteModel interestedBean = GsonUtils.fromJson(msg, InteresteModel.class);
                        // No parse result, no wrapper and an empty list all mean an empty page.
                        if (interestedBean == null || interestedBean.getData() == null
                                                        || CheckUtil.isEmpty(interestedBean.getData().getData())) {
                            // An empty load-more undoes the increment, shows a no-more-data toast
                            // and marks the footer as finished.
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                pageNum -= 1;
                                ToastUtils.showShort("已经没有更多的数据了");
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                //设置数据为空的时候的布局
                                main_que.setVisibility(View.GONE);
                                mRefreshLayout.finishRefresh();
                            }
                        }


                        // A refresh replaces all rows, and the placeholder appears only when the
                        // page had no items.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            if (interestedBean != null && interestedBean.getData() != null && interestedBean.getData().getData() != null && interestedBean.getData().getData().size() > 0) {
                                main_que.setVisibility(View.GONE);
                            } else {
                                main_que.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setNewData(interestedBean != null && interestedBean.getData() != null
                                    ? interestedBean.getData().getData() : null);
                            mRefreshLayout.finishRefresh();
                        } else {
                            // This branch is reached only with a non-empty page, because empty
                            // load-more results returned above.
                            mAdapter.addData(interestedBean.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // A failure reported by the server keeps the rows on screen; a load-more
                        // also rolls pageNum back.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            pageNum -= 1;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                // Transport errors use the same split as onFailure: a refresh just closes, and a
                // load-more also steps pageNum back.
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    pageNum -= 1;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
