/*
 * Shows a paged list of hello messages fetched 10 per page from the message hello endpoint, in a
 * RecyclerView inside a SmartRefreshLayout. initView looks up the views by id, and initData then
 * attaches the listeners and the adapter and requests page 1 as a refresh. Pull-to-refresh resets
 * pageNum to 1 and replaces the list, while load-more advances pageNum and appends. requestData
 * handles each outcome and steps pageNum back when a load-more page is empty or fails. Tapping a
 * row opens the sender's profile after the login check, and clearAll empties the list on demand.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.news.model.InteractionHello;
import com.velvetro.tangmimi.ui.news.view.InteractionHelloAdapter;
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

public class InteractionHelloFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These fields are assigned from the inflated layout in initView. initDownMenuData uses them,
     * so it relies on initView having run first.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the ll_not_data empty-state container, which becomes visible when a refresh returns no
     * rows or clearAll runs.
     */
    LinearLayout main_que;
    ImageView iv_not_data;

    private int pageNum = 1;
    private InteractionHelloAdapter mAdapter;

    @Override
    protected void initView(View view) {
        AllUtils.setNotData(view, "空空如也", null, R.mipmap.icon_not_data_2);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        main_que = view.findViewById(R.id.ll_not_data);
    }

    @Override
    protected void initData() {
        initDownMenuData();
    }

    private void initDownMenuData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new InteractionHelloAdapter(null);
        // Here the whole row is clickable, not one child view. A user who is not logged in is
        // stopped by navToLogain, and a null item is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AllUtils.navToLogain(getContext())) return;
            InteractionHello.DataBeanX.DataBean item = mAdapter.getItem(position);
            if (item == null) return;
            UserDetailActivity.startActivity(getActivity(), item.getApplyUserId());
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load is a refresh of page 1 and skips the network check done in onRefresh.
        requestData(1, Constants.REQUEST_TYPE_REFRESH);
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_in_and_out;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the refresh closes as failed and pageNum is left unchanged.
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
        // The page number is advanced before the request and rolled back in requestData when that
        // page is empty or fails.
        pageNum += 1;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);

    }

    /**
     * Sends pageNum and a pageSize of 10 through OkGoBase. ReturnUtil.isOk routes the response to
     * onSuccess or onFailure, and transport errors reach onError. Every path closes the running
     * refresh or load-more. Example: after two loads pageNum is 3; a load-more asks for 4 and gets
     * an empty list, so pageNum goes back to 3 and the footer shows no more data.
     */
    private void requestData(int page, int requestType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(getContext(), "https://app.backend.example//app/message/hello", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        LogUtils.e(TAG, msg);
                        InteractionHello interestedBean = GsonUtils.fromJson(msg, InteractionHello.class);
                        // A null parse result, a missing wrapper and an empty list are all treated
                        // as an empty page.
                        if (interestedBean == null || interestedBean.getData() == null
                                                        || CheckUtil.isEmpty(interestedBean.getData().getData())) {
                            // An empty load-more rolls back the counter and disables further
                            // loads; this list shows no toast for it.
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                pageNum -= 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                //设置数据为空的时候的布局
                                main_que.setVisibility(View.GONE);
                                mRefreshLayout.finishRefresh();
                            }
                        }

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
                            // Only non-empty pages reach this point, because the empty load case
                            // returned earlier.
                            mAdapter.addData(interestedBean.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // onFailure leaves the list as it is. For a load-more it undoes the page
                        // increment, so the same page is requested next time.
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
                // Transport errors follow the same split: a refresh just closes, and a load-more
                // also steps pageNum back.
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    pageNum -= 1;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Resets paging, empties the list and shows the empty-state container directly, without
     * sending a request; the next load-more then asks for page 2.
     */
    public void clearAll() {
        pageNum = 1;
        mAdapter.setNewData(null);
        main_que.setVisibility(View.VISIBLE);
    }
}
