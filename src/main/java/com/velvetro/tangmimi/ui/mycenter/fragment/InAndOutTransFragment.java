/*
 * Shows a paged list, parsed into InAndOutTransModel, in a RecyclerView with pull-to-refresh and
 * load-more. Loading starts as soon as the views are found in initView; initData does nothing.
 * Each gesture checks the network and then calls requestData, which posts the page number with a
 * page size of 10. The reply either replaces the adapter's items on refresh or is appended on
 * load-more. The pageNum field is the shared state: load-more advances it before the request and
 * every empty, failed or errored load-more steps it back, so the same page is asked for next time.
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
import com.velvetro.tangmimi.ui.mycenter.model.InAndOutTransModel;
import com.velvetro.tangmimi.ui.mycenter.view.InAndOutTransAdapter;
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

public class InAndOutTransFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    /**
     * The ll_not_data container shown when a refresh returns nothing and hidden once a refresh
     * brings items.
     */
    LinearLayout main_que;
    private InAndOutTransAdapter mAdapter;
    /**
     * Last requested page, starting at 1. Refresh resets it to 1. Load-more goes for example from
     * 2 to 3 before the request and back to 2 if page 3 is empty or fails.
     */
    private int pageNum = 1;


    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        main_que = view.findViewById(R.id.ll_not_data);
        AllUtils.setNotData(view,"空空如也",null,R.mipmap.icon_not_data_5);
        // The first request is sent here rather than from initData, so it needs the three views
        // above to be found first; moving this call ahead of the lookups would reach null views.
        initDownMenuData();
    }

    private void initDownMenuData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no items, so the list stays blank until the first reply.
        mAdapter = new InAndOutTransAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        int refreshOrLoad = Constants.REQUEST_TYPE_REFRESH;//0请求刷新  1请求加载
        // A literal 1 is used for the first page, which matches the initial pageNum, so the field
        // is left unchanged.
        requestData(1, refreshOrLoad);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without network the refresh closes as failed, no request is sent, and pageNum is not
        // reset.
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
        // The network check runs before pageNum is advanced, so a load-more refused here needs no
        // rollback.
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        int refreshOrLoad = Constants.REQUEST_TYPE_LOAD;//0请求刷新  1请求加载
        pageNum = pageNum + 1;
        requestData(pageNum, refreshOrLoad);
    }

    /**
     * The parameter pageNum shadows the field. This is why the rollbacks below write to the field
     * through InAndOutTransFragment.this, while the parameter only picks the page that is
     * requested.
     */
    private void requestData(int pageNum, int requestType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        // The page size is always 10.
        params.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(getContext(), "https://app.server.example//app/order/moneyList", params, new StringCallback() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), str, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        LogUtils.e(TAG, result);
                        InAndOutTransModel inAndOutModel = GsonUtils.fromJson(result, InAndOutTransModel.class);
                        // A null model, null data or an empty list all count as no result. On
                        // load-more this marks the end: pageNum is stepped back and the footer
                        // switches to its no-more-data state.
                        if (inAndOutModel == null || inAndOutModel.getData() == null || CheckUtil.isEmpty(inAndOutModel.getData().getData())) {
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                //加载
                                InAndOutTransFragment.this.pageNum = InAndOutTransFragment.this.pageNum - 1;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                // An empty refresh clears the list and makes main_que visible.
                                main_que.setVisibility(View.VISIBLE);
                                mAdapter.setNewData(null);
                                mRefreshLayout.finishRefresh();
                                return;
                            }
                        }
                        // After the guard the list has items, so a refresh hides the no-data view
                        // and swaps in the new items, while a load-more appends them below the
                        // rows already shown.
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
                        // The server's own message is both logged and toasted before the gesture
                        // is finished below.
                        ToastUtils.showShort(msg);
                        // Finishes whichever gesture started the request. A failed load-more
                        // rolls pageNum back so the same page is asked for again.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            InAndOutTransFragment.this.pageNum = InAndOutTransFragment.this.pageNum - 1;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error ends the matching gesture without a toast. A load-more rolls
                // pageNum back.
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    InAndOutTransFragment.this.pageNum = InAndOutTransFragment.this.pageNum - 1;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getRootViewLayout() {
        // Shares layout_in_and_out with InAndOutCoinFragment, so both fragments depend on the same
        // view ids.
        return R.layout.layout_in_and_out;
    }

    @Override
    protected void initData() {

    }
}
