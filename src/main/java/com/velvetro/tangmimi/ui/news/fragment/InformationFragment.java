/*
 * Shows a paged list of PlaymateDetail items, ten per page, with pull-to-refresh and load-more,
 * and opens a detail screen on tap. Page state lives in pageNum: refresh resets it to 1, load-more
 * raises it before the request, and an empty, failed or errored load-more lowers it again.
 * requestData posts the page and uses one reply handler for both modes. optional_refresh decides
 * whether the adapter data is replaced or appended and which finish call goes to mRefreshLayout.
 * The empty-state view main_que appears when a refresh returns no items.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.velvetro.tangmimi.ui.news.activity.InformationDetailActivity;
import com.velvetro.tangmimi.ui.news.view.InformationAdapter;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.ui.rush.model.PlaymateModel;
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

public class InformationFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener {
    /**
     * These views are found in initView, so initDownMenuData needs initView to have run first.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private InformationAdapter mAdapter;
    private int pageNum = 1;
    LinearLayout main_que;
    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_in_and_out;
    }
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initView(View mRootView) {
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        main_que= mRootView.findViewById(R.id.ll_not_data);
        AllUtils.setNotData(mRootView,"暂无邀约","空空如也",R.mipmap.icon_not_data_4);
    }

    @Override
    protected void initData() {
        initDownMenuData();
    }

    private void initDownMenuData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data; the first refresh fills it.
        mAdapter = new InformationAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlaymateDetail item = mAdapter.getItem(position);
            if (item != null) {
                InformationDetailActivity.startActivity(getActivity(), item.getId());
            }
        });
        // autoRefresh fires onRefresh, so the first page loads without a pull from the user.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without network the spinner is stopped with a failed state and pageNum stays as it was.
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishRefresh(false);
            return;
        }
        // Reset so that a later load-more continues from page 2.
        pageNum = 1;
        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Raised before the request. An empty or failed reply lowers it again, so the next
        // load-more asks for the same page.
        pageNum++;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }

    /**
     * The callers here pass only REQUEST_TYPE_REFRESH or REQUEST_TYPE_LOAD as optional_refresh;
     * the pageNum parameter shadows the field of the same name.
     */
    private void requestData(int pageNum, int optional_refresh) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));//当前页数
        map.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(getContext(), "https://app.example//app/invite/inviteSelf", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        LogUtils.e(TAG, result);
                        PlaymateModel model = GsonUtils.fromJson(result, PlaymateModel.class);
                        // Example: a load-more for page 3 that comes back empty sets pageNum back
                        // to 2 and turns load-more off with no-more-data. An empty refresh shows
                        // main_que and clears the adapter.
                        if (model == null || model.getData()==null||CheckUtil.isEmpty(model.getData().getData())) {
                            if (optional_refresh==Constants.REQUEST_TYPE_LOAD) {//上啦加载
                                // The outer class name is needed because the pageNum parameter
                                // hides the field.
                                InformationFragment.this.pageNum--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {//下拉刷新
                                //暂无数据
                                main_que.setVisibility(View.VISIBLE);
                                mAdapter.setNewData(null);
                                mRefreshLayout.finishRefresh();
                                return;
                            }
                        }
                        // A refresh replaces the whole list and hides main_que when the page has
                        // items, clearing an earlier empty state.
                        if (optional_refresh == Constants.REQUEST_TYPE_REFRESH) {
                            //暂无数据
                            if (model == null || model.getData()==null||model.getData().getData()==null||model.getData().getData().size()<=0) {
                                main_que.setVisibility(View.VISIBLE);
                            } else {
                                main_que.setVisibility(View.GONE);
                            }

                            mAdapter.setNewData(model.getData().getData());
                            mRefreshLayout.finishRefresh();
                        } else {
                            // A load-more appends the page to the items already shown.
                            mAdapter.addData(model.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String result) {
                        LogUtils.e(TAG, "msg:" + result);
                        ToastUtils.showShort(result);
                        // A failed refresh keeps the old list, and a failed load-more undoes the
                        // page increment so the same page is asked for again.
                        if (optional_refresh == Constants.REQUEST_TYPE_REFRESH) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            InformationFragment.this.pageNum--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                // Network errors take the same rollback path as a failed reply; only the log and
                // the missing toast differ.
                if (optional_refresh == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    InformationFragment.this.pageNum--;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
