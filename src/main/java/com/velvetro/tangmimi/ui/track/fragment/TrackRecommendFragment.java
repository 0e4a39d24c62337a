/*
 * Shows a paged feed of posts in a RecyclerView, filtered by the type given at creation and by the
 * gender, age range and city held in the parent TrackFragment. Every reload goes through
 * refreshData, whether it comes from initData or from a TrackEvent on the event bus. A reload
 * resets pageNum to 1 and replaces the adapter data. Load-more increments pageNum and appends, and
 * it steps pageNum back when a page comes back empty or fails. Taps on a row open the poster's
 * profile, a photo viewer, a video player or the detail screen, or they send a delete request. A
 * scroll listener passes the visible rows to ScrollCalculatorHelper except while mFull is set, and
 * GSYVideoManager follows the fragment's pause, resume and destroy.
 */
package com.velvetro.tangmimi.ui.track.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.login.activity.AccountActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.ui.track.adapter.DynamicAdapter;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.ui.track.model.TrackTabModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.ScrollCalculatorHelper;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own refresh and load-more listener for mRefreshLayout; initRecycler registers it
 * for both.
 */
public class TrackRecommendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Overlay for the "follow" feed when ReturnUtil.getMain is false; its goLogin button opens
     * AccountActivity.
     */
    @BindView(R.id.main_not_login)
    View main_not_login;
    /**
     * Placeholder that setNotData shows whenever the adapter holds no rows after a refresh
     * finishes.
     */
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    private DynamicAdapter mAdapter;
    /**
     * 1-based index of the last requested page. Load-more raises it before the request, and an
     * empty or failed load lowers it again, so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    /**
     * True while the orientation is landscape; while it is set, scrolling does not drive
     * ScrollCalculatorHelper.
     */
    private boolean mFull;
    private View headView;
    /**
     * Sent as searchType. The value "follow" also requires login and adds userId to the request.
     */
    private String seleteType = "all";

    public static TrackRecommendFragment newInstance(String type) {
        Bundle args = new Bundle();
        // initView reads this same "type" key; an empty value there keeps the default "all".
        args.putString("type", type);
        TrackRecommendFragment fragment = new TrackRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returns true because refreshData subscribes to TrackEvent; onDestroy unregisters from
        // the default EventBus.
        return true;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_track_recommend;
    }

    @Override
    protected void initView(View view) {
        ll_not_data.setClickable(false);
        // Expects arguments set by newInstance; a null bundle here would throw on the next line.
        Bundle bundle = getArguments();
        if (!StringUtils.isEmpty(bundle.getString("type"))) {
            seleteType = bundle.getString("type");
        }
        AllUtils.setNotData(view,"没有动态噢，点击右上角按钮\n切换筛选条件试试吧",null, R.mipmap.icon_not_data);
        // Pull-down is switched off here, so the first load and later reloads go through
        // refreshData instead.
        mRefreshLayout.setEnableRefresh(false);
        initRecycler();
    }

    @Override
    protected void initData() {
        // Builds a TrackEvent with isRefresh true so the first load takes the same path as
        // event-driven reloads.
        refreshData(new TrackFragment.TrackEvent(true));
    }

    /**
     * Runs on the main thread and ignores events whose isRefresh is false. A type other than
     * "follow" always reloads page 1. For "follow", a logged-out user gets the overlay with mTV
     * hidden and no request is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TrackFragment.TrackEvent event) {
        if (!event.isRefresh)
            return;
        if (!"follow".equals(seleteType)) {
            main_not_login.setVisibility(View.GONE);
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
            return;
        }
        /**
         * 未登录
         * */
        if (!ReturnUtil.getMain(getContext())) {
            main_not_login.setVisibility(View.VISIBLE);
            main_not_login.findViewById(R.id.goLogin).setOnClickListener(view -> AccountActivity.startActivity(getActivity()));
            main_not_login.findViewById(R.id.mTV).setVisibility(View.GONE);
            return;
        } else {
            main_not_login.setVisibility(View.GONE);
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        }

    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DynamicAdapter(null);
        // This listener receives the row position and a picture index, and opens the photo dialog
        // at that index over all URLs split from fileUrl.
        mAdapter.setCustomOnItemChildLisenter((position, index) -> {
            TrackTabDetail model = mAdapter.getItem(position);
            ArrayList images = ProjectUtils.slickString2Array(model.getFileUrl());
            AllUtils.showPhotoDialog(getChildFragmentManager(), index, images);
        });

        mAdapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            TrackTabDetail model = mAdapter.getItem(position);
            if (null == model) return;
            // images is filled from fileUrl only when imgUrl is empty. If imgUrl is set, images
            // stays null and taps on the three image views do nothing.
            ArrayList images = null;
            if (StringUtils.isEmpty(model.getImgUrl())) {
                images = ProjectUtils.slickString2Array(model.getFileUrl());
            }
            switch (view1.getId()) {
                case R.id.header:
                    UserDetailActivity.startActivity(getActivity(), model.getUserId());
                    break;
                case R.id.image1:
                    if (null != images)
                        AllUtils.showPhotoDialog(getChildFragmentManager(), 0, images);
                    break;
                case R.id.image2:
                    if (null != images)
                        AllUtils.showPhotoDialog(getChildFragmentManager(), 1, images);
                    break;
                case R.id.image3:
                    if (null != images)
                        AllUtils.showPhotoDialog(getChildFragmentManager(), 2, images);
                    break;
                case R.id.img_bf:
                    // Passes fileUrl as the video source along with imgUrl.
                    TrackVideoPlayActivity.startActivity(getContext(),model.getFileUrl(),model.getImgUrl());
                    break;
                case R.id.iv_delete:
                    // Deletion is chosen by adapter position at tap time. That same post is removed
                    // once the server answers.
                    delete(position);
                default:
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the detail screen only when navToLogain returns true; otherwise this listener
            // does nothing more.
            if (AllUtils.navToLogain(getContext())) {
                TrackTabDetail model = mAdapter.getItem(position);
                if (null == model) return;
                TrackDetailsActivity.startActivity(getActivity(), model.getId(), model.getUserId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // These two values mark a band around the middle of the screen, 180dp above and below it.
        // Example: on a 1920px screen with density 3, 180dp is 540px, so the bounds are
        // 960-540=420 and 960+540=1500.
        final int visibleHeightVideo = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180f);
        final int fullVisibleHeightVideo = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180f);
        ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video, visibleHeightVideo, fullVisibleHeightVideo);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!mFull) {
                    // The last argument is the visible row span; for example, rows 3 to 6 on
                    // screen give 3.
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the refresh is closed as failed and pageNum is left unchanged.
        if (!ProjectUtils.checkNetWork(getActivity())) {
            refreshLayout.finishRefresh(false);

            return;
        }
        pageNum = 1;
        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!ProjectUtils.checkNetWork(getActivity())) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        // Raised before the request; the callbacks of requestData lower it again on an empty page
        // or a failure.
        pageNum++;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }


    /**
     * Builds the filter parameters with a fixed pageSize of 10 and posts them. The callbacks use
     * requestType to choose between replacing rows and appending them, and between finishing a
     * refresh and finishing a load-more.
     */
    private void requestData(final int num, final int requestType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(num));
        params.put("pageSize", String.valueOf(10));
        params.put("searchType", seleteType);
        if ("follow".equals(seleteType)) {
            params.put("userId", ReturnUtil.getUid(getContext()));
        }
        // The hosting parent must be a TrackFragment; its gender, age and city fields feed the
        // filters.
        TrackFragment parentFragment = (TrackFragment) getParentFragment();
        params.put("gender", parentFragment.gender + "");
        params.put("userGender", ReturnUtil.getGender(getContext()) + "");
        // The age range is sent only when both bounds are non-empty; a single bound is dropped.
        if (!TextUtils.isEmpty(parentFragment.minAge) && !TextUtils.isEmpty(parentFragment.maxAge)) {
            // 不为空
            params.put("minAge", parentFragment.minAge);
            params.put("maxAge", parentFragment.maxAge);
        }
        if (!TextUtils.isEmpty(parentFragment.cityName)) {
            params.put("cityName", parentFragment.cityName);
        }
        OkGoBase.postHeadNetInfo(getContext(), "https://api.service.example//app/dynamic/dynamicList", params, new StringCallback() {


            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG, s);
                // ReturnUtil.isOk routes the response to onSuccess with a body string, or to
                // onFailure with a message.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String bean) {
                        TrackTabModel model = GsonUtils.fromJson(bean, TrackTabModel.class);
                        // When the model or its data is empty, a load-more undoes its page
                        // increment and marks that no more data is left. A refresh only closes the
                        // spinner and updates the placeholder, and the old rows stay.
                        if (CheckUtil.isEmpty(model) || CheckUtil.isEmpty(model.getData())) {
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                pageNum--;
                                finishLoadMoreWithNoMoreData();
                            } else {
                                finishRefresh();
                            }
                            return;
                        }
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            // Replaces all rows. resetNoMoreData re-enables load-more after an
                            // earlier no-more-data state.
                            mAdapter.setNewData(model.getData().getData());
                            if (mRefreshLayout != null) {
                                mRefreshLayout.resetNoMoreData();
                            }
                            finishRefresh();
                        } else {
                            mAdapter.addData(model.getData().getData());
                            finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                        // Same page rollback as onError, but the server message is shown as a
                        // toast first.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            pageNum--;
                            finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors close the spinner and step a load-more page back. Unlike
                // onFailure, no toast is shown here.
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    finishRefresh();
                } else {
                    pageNum--;
                    finishLoadMore();
                }
            }
        });
    }

    /**
     * Also updates the empty placeholder. The load-more paths skip this, because appending can
     * never empty the list.
     */
    private void finishRefresh() {
        // The view fields become null once the bindings are cleared, and network callbacks may
        // still arrive after that.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        setNotData();
    }

    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    private void setNotData() {
        // Reads the adapter's current list, so it reflects whatever the latest refresh set.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0)
            ll_not_data.setVisibility(View.VISIBLE);
        else
            ll_not_data.setVisibility(View.GONE);
    }

    /**
     * 删除动态
     */
    private void delete(int position) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // The post is captured at tap time; a position outside the list would throw here.
        final TrackTabDetail item = mAdapter.getData().get(position);
        map.put("dynamicId", item.getId());
        OkGoBase.postHeadNetInfo(getActivity(), "https://api.service.example//app/dynamic/delDynamic", map, new StringCallback() {
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String bean) {
                        dismissProgress();
                        // Looks the captured post up again, because a reload in the meantime may
                        // have shifted or replaced the rows. If the post is no longer present,
                        // nothing is removed.
                        int index = mAdapter.getData().indexOf(item);
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        dismissProgress();
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a transport error only the progress indicator closes; the row stays and no
                // message is shown.
                dismissProgress();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * Returns true when the back press was used to leave full-screen video, and false otherwise.
     */
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video together with the fragment; onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player and unregisters this fragment from the default EventBus.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
