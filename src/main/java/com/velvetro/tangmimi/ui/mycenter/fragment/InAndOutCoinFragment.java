/*
 * Shows a paged list, parsed into InAndOutCoinModel, in a RecyclerView with pull-to-refresh and
 * load-more. Each gesture first checks the network. requestData then posts the page number with a
 * fixed page size of 10, and the response either replaces the adapter's list on refresh or is
 * appended to it on load-more. The pageNum field is the shared state: load-more advances it before
 * the request and steps it back whenever that page comes back empty, fails or errors, so the next
 * load-more asks for the same page again.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

import android.view.View;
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
import com.velvetro.tangmimi.ui.mycenter.model.InAndOutCoinModel;
import com.velvetro.tangmimi.ui.mycenter.view.InAndOutCoinAdapter;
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

public class InAndOutCoinFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * The ll_not_data container that is made visible whenever a refresh yields nothing to list.
     */
    LinearLayout main_que;
    private InAndOutCoinAdapter mAdapter;
    /**
     * Last requested page, starting at 1. Refresh resets it to 1. Load-more moves it, for example
     * from 3 to 4 before the request, and back to 3 if page 4 is empty or fails.
     */
    private int pageNum = 1;


    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        main_que = view.findViewById(R.id.ll_not_data);
        // Fills in the empty-state text and image on the inflated view before any data arrives.
        AllUtils.setNotData(view,"空空如也",null,R.mipmap.icon_not_data_5);
    }

    @Override
    protected void initData() {
        // initDownMenuData uses the views found in initView, so initView must already have run
        // when this is called.
        initDownMenuData();
    }

    private void initDownMenuData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no items; the first successful response fills it or leaves it
        // empty.
        mAdapter = new InAndOutCoinAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        int refreshOrLoad = Constants.REQUEST_TYPE_REFRESH;//0请求刷新  1请求加载
        // The first page is requested with a literal 1, which matches the initial value of
        // pageNum, so the field needs no change here.
        requestData(1, refreshOrLoad);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no network the refresh indicator closes as failed and no request is sent; pageNum
        // keeps its old value.
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishRefresh(false);
            return;
        }
        int refreshOrLoad = Constants.REQUEST_TYPE_REFRESH;//0请求刷新  1请求加载
        pageNum = 1;//一般都是第一页
        requestData(pageNum, refreshOrLoad);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without network the load-more ends as failed before pageNum is advanced, so there is
        // nothing to roll back.
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        int refreshOrLoad = Constants.REQUEST_TYPE_LOAD;//0请求刷新  1请求加载
        pageNum = pageNum + 1;
        requestData(pageNum, refreshOrLoad);
    }

    /**
     * The parameter pageNum shadows the field. This is why the callbacks below roll the field back
     * through InAndOutCoinFragment.this, while the parameter only sets the request's page.
     */
    private void requestData(int pageNum, int requestType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed at 10 for every request.
        params.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(getContext(), "https://app.server.example//app/order/billList", params, new StringCallback() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), str, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        LogUtils.e(TAG, result);
                        InAndOutCoinModel inAndOutModel = GsonUtils.fromJson(result, InAndOutCoinModel.class);
                        // A null model, null data or empty list counts as no result. For load-more
                        // this is the end of the list: pageNum steps back and the footer is marked
                        // as having no more data.
                        if (inAndOutModel == null || inAndOutModel.getData() == null || CheckUtil.isEmpty(inAndOutModel.getData().getData())) {
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                //加载
                                InAndOutCoinFragment.this.pageNum = InAndOutCoinFragment.this.pageNum - 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                // An empty refresh clears the list, shows main_que and returns.
                                main_que.setVisibility(View.VISIBLE);
                                mAdapter.setNewData(null);
                                mRefreshLayout.finishRefresh();
                                return;
                            }
                        }
                        // Past the guard the list is non-empty, so a refresh hides the no-data
                        // view and replaces the adapter's items, while a load-more appends them
                        // after the items already shown.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            //刷新
                            if (inAndOutModel != null && inAndOutModel.getData() != null && inAndOutModel.getData().getData() != null && inAndOutModel.getData().getData().size() > 0) {
                                main_que.setVisibility(View.GONE);
                            } else {
                                main_que.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setNewData(inAndOutModel.getData().getData());
                            mRefreshLayout.finishRefresh();
                        } else {
                            //加载
                            mAdapter.addData(inAndOutModel.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // Ends whichever gesture started the request. After a failed load-more,
                        // pageNum is stepped back so the same page is asked for again.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            InAndOutCoinFragment.this.pageNum = InAndOutCoinFragment.this.pageNum - 1;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error logs the exception and ends the gesture without a toast. After
                // a failed load-more it rolls pageNum back, as the server-failure path does.
                LogUtils.e(TAG, "e:" + e);
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    InAndOutCoinFragment.this.pageNum = InAndOutCoinFragment.this.pageNum - 1;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getRootViewLayout() {
        // InAndOutTransFragment inflates this same layout, so both lists rely on the same
        // recyclerView, refreshLayout and ll_not_data ids.
        return R.layout.layout_in_and_out;
    }
}
