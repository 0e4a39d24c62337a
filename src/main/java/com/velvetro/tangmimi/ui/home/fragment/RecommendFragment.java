/*
 * Requests users of the gender opposite to the signed-in user from the home endpoint, ten per
 * page, and shows them in a two-column grid. initView reads the sort type from the arguments, sets
 * up the grid and triggers the first page-1 load. Later reloads come from filter changes published
 * by an activity-scoped HomeViewModel, and further pages come from the refresh layout's load-more
 * callback. requestData builds the query from the sort, the gender and the stored filters, then
 * replaces the list on a refresh or appends to it on a load, keeping pageNum in step with the
 * pages actually received. Tapping a user opens the detail screen, and repeat taps within 1.5
 * seconds are ignored.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.HomeChooseManActivity;
import com.velvetro.tangmimi.ui.home.activity.HomeChooseWomanActivity;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.home.adapter.HomeTabNewAdapter;
import com.velvetro.tangmimi.ui.home.model.HomeTabDetail;
import com.velvetro.tangmimi.ui.home.model.HomeTabModel;
import com.velvetro.tangmimi.ui.home.viewmodel.HomeViewModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "RecommendFragment";
    /**
     * 列表展示形式
     */
    private HomeTabNewAdapter homeTabGridViewAdapter;

    /**
     * 数据刷新与更新
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    /**
     * Starts as SEX_MAN, but initView replaces it with the gender opposite to the stored user's.
     * It decides both the gender parameter and which filter object requestData reads.
     */
    private int gender = Constants.SEX_MAN;
    /**
     * The page last requested: onRefresh resets it to 1, and onLoadMore advances it before
     * requesting.
     */
    private int pageNum = 1;
    private String search = "";
    /**
     * Sent as the sort parameter; it stays "up" unless the arguments carry a non-empty type.
     */
    private String sort = "up";
    private boolean mIsLinearManager = false;
    private View headView;

    /**
     * The latest filters from the view model. While one is still null, requestData sends no extra
     * filters for that gender.
     */
    private HomeChooseManActivity.HomeChooseMan homeChooseMan;
    private HomeChooseWomanActivity.HomeChooseWoman homeChooseWoman;

    /**
     * Stores the type and layout flag in the arguments so they survive fragment recreation.
     * initView applies the flag only when type is non-empty, so newInstance("", true) leaves sort
     * as "up" and mIsLinearManager as false.
     */
    public static RecommendFragment newInstance(String type,boolean isLinearManager) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("mIsLinearManager",isLinearManager);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).
                statusBarDarkFont(true)
                .init();
    }

    @Override
            protected void initView(View view) {
        ll_not_data.setClickable(false);
        // Pull-to-refresh is turned off, but onRefresh is still called directly from code for the
        // first load and whenever the filters change.
        mRefreshLayout.setEnableRefresh(false);

        // 显示与当前用户相反的性别
        gender = ReturnUtil.getGender(Objects.requireNonNull(getContext()))==Constants.SEX_WOMAN?Constants.SEX_MAN:Constants.SEX_WOMAN;

        AllUtils.setNotData(view, "没有更多用户了哦", null, R.mipmap.icon_not_data_1);

        Bundle arguments = getArguments();

        if (!StringUtils.isEmpty(arguments.getString("type"))){
            sort = arguments.getString("type");
            mIsLinearManager = arguments.getBoolean("mIsLinearManager");
        }
        initRecycler();

        //筛选条件变化后刷新数据
        HomeViewModel model = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        model.getHomeChooseManModel().observe(this, homeChooseMan -> {
            LogUtils.e(TAG,"msg:筛选刷新数据--- "+sort);
            this.homeChooseMan = homeChooseMan;
            onRefresh(mRefreshLayout);
        });
        model.getHomeChooseWomanModel().observe(this,homeChooseWoman -> {
            LogUtils.e(TAG,"msg:筛选刷新数据--- "+sort);
            this.homeChooseWoman = homeChooseWoman;
            onRefresh(mRefreshLayout);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns early when the views are not bound; otherwise it installs a fresh two-column grid
     * and reattaches the adapter.
     */
    public void swithModel(boolean isLinear){
        if (mRecyclerView == null){
            return;
        }
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mRecyclerView.setAdapter(homeTabGridViewAdapter);
    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts with no data; the first refresh fills it through setNewData.
        homeTabGridViewAdapter = new HomeTabNewAdapter(null);
        homeTabGridViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap counts only if more than TIME_INTERVAL has passed since the last counted
                // tap. For example, taps at 0, 1000 and 1600 ms open the detail only at 0 and
                // 1600, because ignored taps do not move mLastClickTime.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = currentTimeMillis;
                }else {
                    return;
                }
                HomeTabDetail homeTabDetail = homeTabGridViewAdapter.getItem(position);
                if (homeTabDetail == null){
                    return;
                }
                // Records an analytics count event before opening the detail screen for the user's
                // id.
                CountEvent event = new CountEvent("listDataEvent");
                JAnalyticsInterface.onEvent(getContext(), event);
                UserDetailActivity.startActivity(getActivity(), homeTabDetail.getId());
            }
        });
               //设置展示形式
        swithModel(mIsLinearManager);
        // Must run after the adapter exists, since the response handlers write into it.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a network, the refresh is ended as failed and pageNum is left unchanged.
        if (!ProjectUtils.checkNetWork(getContext())){
            refreshLayout.finishRefresh(false);
            return;
        }
        pageNum = 1;
        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced only once a request will actually be sent.
        if (!ProjectUtils.checkNetWork(getContext())){
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Incremented before the request; an empty page or a failed request undoes it.
        pageNum++;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }

    /**
     * 请求首页用户列表，action 为 0 时刷新，为 1 时加载更多
     */
    private void requestData(int pageNum, final int action) {
        // The pageNum parameter shadows the field, which is why the callbacks below change
        // RecommendFragment.this.pageNum explicitly.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("pageNum", String.valueOf(pageNum));
        maps.put("pageSize", String.valueOf(10));
        maps.put("userId", ReturnUtil.getUid(getContext()));
        maps.put("sort", sort);
        // Since initView always sets gender to one of the two constants before the first request,
        // this parameter is sent with every request.
        if (gender == Constants.SEX_MAN||gender == Constants.SEX_WOMAN)  maps.put("gender", String.valueOf(gender));
        if (gender == Constants.SEX_MAN){
            if (homeChooseMan != null){
                // The age range is sent only when both ends are present; a single bound is
                // dropped.
                if (!TextUtils.isEmpty(homeChooseMan.getMaxAge()) && !TextUtils.isEmpty(homeChooseMan.getMinAge())){
                    maps.put("minAge",homeChooseMan.getMinAge());
                    maps.put("maxAge",homeChooseMan.getMaxAge());
                }
                // type here and videoAuth below are sent only when their value is 1; any other
                // value means no such filter is sent.
                if (homeChooseMan.getType()==1){
                    maps.put("type",""+homeChooseMan.getType());
                }
                if (!TextUtils.isEmpty(homeChooseMan.getIncome())){
                    maps.put("income",""+homeChooseMan.getIncome());
                }
                if (!TextUtils.isEmpty(homeChooseMan.getTarget())){
                    // The filter's target value is sent under the cityName key.
                    maps.put("cityName",""+homeChooseMan.getTarget());
                }

            }
        }else if (gender == Constants.SEX_WOMAN){
            if (homeChooseWoman != null){
                if (!TextUtils.isEmpty(homeChooseWoman.getMaxAge()) && !TextUtils.isEmpty(homeChooseWoman.getMinAge())){
                    maps.put("minAge",homeChooseWoman.getMinAge());
                    maps.put("maxAge",homeChooseWoman.getMaxAge());
                }
                if (homeChooseWoman.getVideoAuth()==1){
                    maps.put("videoAuth",""+homeChooseWoman.getVideoAuth());
                }
                if (!TextUtils.isEmpty(homeChooseWoman.getTarget())){
                    maps.put("cityName",""+homeChooseWoman.getTarget());
                }

            }
        }
        // The callbacks run after the request completes, possibly after the view fields were
        // cleared, which is why the finish helpers check for null.
        OkGoBase.postHeadNetInfo(getContext(), "https://app.example//app/home/home", maps,new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // ReturnUtil.isOk routes the body either to a success payload or to a failure
                // message; network-level errors arrive in onError below.
                ReturnUtil.isOk(getActivity(), body, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        Log.e(TAG, "首页数据: " + data);
                        HomeTabModel homeTabModel = GsonUtils.fromJson(data, HomeTabModel.class);
                        // A missing model or list is treated as the end of the data. On a load,
                        // the advanced page is rolled back (for example pageNum 3 returns to 2)
                        // and load-more is marked as having no more data. On a refresh, the old
                        // list is kept and only the empty view is re-checked.
                        if (homeTabModel == null || homeTabModel.getData() == null || homeTabModel.getData().getData() == null) {
                            if (action == Constants.REQUEST_TYPE_LOAD) {
                                RecommendFragment.this.pageNum--;
                                finishLoadMoreWithNoMoreData();
                            } else {
                                finishRefresh();
                            }
                            return;
                        }
                        if (action == Constants.REQUEST_TYPE_REFRESH) {
                            // A refresh replaces the whole list, while a load appends the new page
                            // after the existing items.
                            homeTabGridViewAdapter.setNewData(homeTabModel.getData().getData());
                            finishRefresh();
                        } else {
                            homeTabGridViewAdapter.addData(homeTabModel.getData().getData());
                            finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // A failure rolls back only a load's page increment; a refresh leaves
                        // pageNum at 1.
                        if (action == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            RecommendFragment.this.pageNum--;
                            finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                // Same rollback rule as onFailure, so a retried load asks for the same page again.
                if (action == Constants.REQUEST_TYPE_REFRESH) {
                    finishRefresh();
                } else {
                    RecommendFragment.this.pageNum--;
                    finishLoadMore();
                }
            }
        });
    }

    /**
     * Only refreshes re-check the empty view; a load can only add items, so it cannot empty the
     * list.
     */
    private void finishRefresh() {
        // mRefreshLayout is null once the view binding has been cleared.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
        setNotData();
    }

    private void finishLoadMore() {
        if (mRefreshLayout != null) mRefreshLayout.finishLoadMore();
    }

    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null) mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Shows the empty-state container when the adapter holds no items and hides it otherwise.
     */
    private void setNotData() {
        if (ll_not_data == null) return;
        if (homeTabGridViewAdapter.getData() == null || homeTabGridViewAdapter.getData().size() == 0) {
            ll_not_data.setVisibility(View.VISIBLE);
        } else {
            ll_not_data.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_recommend;
    }

    /**
     * Minimum gap in milliseconds between two taps that both open a user's detail.
     */
    public final static long TIME_INTERVAL   = 1500L;
    /**
     * Time of the last tap that was acted on; it starts at 0 so the first tap always passes.
     */
    private           long mLastClickTime    = 0L;

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
