/*
 * Shows one user's posts in a two-column staggered list, with a header row above the items that
 * holds a search field and a banner carousel. initView reads userId from the arguments and builds
 * the list. Setting up the header sends the carousel request, and autoRefresh sends the first page
 * request. requestData posts userId, the current search text and a page number, then either
 * replaces the adapter's items (refresh) or appends to them (load more). The load-more, search and
 * response callbacks all share pageNum: it is advanced before a load and stepped back when that
 * load fails or comes back empty.
 */
package com.velvetro.tangmimi.ui.track.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.decoration.MMStaggeredGridLayoutManager;
import com.velvetro.tangmimi.decoration.StaggeredDividerItemDecoration;
import com.velvetro.tangmimi.ui.home.model.HomeTabBannerDetail;
import com.velvetro.tangmimi.ui.home.model.HomeTabBannerModel;
import com.velvetro.tangmimi.ui.mycenter.activity.WebTravelActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.ui.track.adapter.TrackTabAdapter;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.ui.track.model.TrackTabModel;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.searchview.EditTextClear;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：动态
 */
public class UserTrackFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private EditTextClear mSearchEditText;
    private TrackTabAdapter mAdapter;
    private XBanner mBanner;
    /**
     * Set in initData to the opposite of the stored gender.
     */
    private int gender = Constants.SEX_MAN;
    /**
     * Page last requested, starting at 1. onLoadMore advances it before sending, so while a load
     * is in flight it already holds the new page number.
     */
    private int pageNum = 1;
    private View headView;
    /**
     * Sent as the search parameter. It is an empty string until Enter is pressed in the header,
     * and it is kept for later load-more pages so they stay within the same search.
     */
    private String search = "";

    /**
     * Empty-state view, shown after a refresh that returns no items and hidden when items arrive.
     */
    @BindView(R.id.ll_not_data)
    LinearLayout main_que;  //暂无数据

    /**
     * Whose posts are listed. It is sent unchanged in every list request and stays null when the
     * argument is empty.
     */
    private String userId;

    /**
     * userId travels in the arguments Bundle so it is restored with the fragment; initView reads
     * it back under the same key.
     */
    public static UserTrackFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        UserTrackFragment contactListFragment = new UserTrackFragment();
        contactListFragment.setArguments(bundle);
        return contactListFragment;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_track_recommend;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = this.getArguments();
        if (!StringUtils.isEmpty(bundle.getString("userId"))) {
            userId = bundle.getString("userId");
        }
        initRecycler();
    }

    @Override
    protected void initData() {
        // Flips the stored gender: SEX_MAN becomes SEX_WOMAN and any other value becomes SEX_MAN.
        gender = ReturnUtil.getGender(Objects.requireNonNull(getContext()));
        gender = gender == Constants.SEX_MAN ? Constants.SEX_WOMAN : Constants.SEX_MAN;
    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Two columns. GAP_HANDLING_NONE keeps each item in the column where it was first placed
        // instead of rebalancing when gaps appear.
        MMStaggeredGridLayoutManager mLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), (int) getResources().getDimension(R.dimen.dp_10), 3));
        mAdapter = new TrackTabAdapter(null);
        // Inflated with the RecyclerView's parent for layout params but not attached, because the
        // adapter adds it as its header row.
        headView = getLayoutInflater().inflate(R.layout.layout_head_not_data, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
        // Must run after headView is inflated; called earlier, it would return at its null check
        // and leave the search field and banner unwired.
        initHeadView();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrackTabDetail trackTabDetail = mAdapter.getItem(position);
                // getItem can return null for a position outside the data, and such a click is
                // ignored.
                if (trackTabDetail == null) {
                    return;
                }
                TrackDetailsActivity.startActivity(getActivity(), trackTabDetail.getId(), trackTabDetail.getUserId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first page is requested through autoRefresh, which drives onRefresh. After that,
        // pull to refresh is switched off, so the search field's Enter key is the way to reload
        // page 1.
        mRefreshLayout.autoRefresh();

        mRefreshLayout.setEnableRefresh(false);
    }

    private void initHeadView() {
        if (headView == null) {
            return;
        }
        mSearchEditText = headView.findViewById(R.id.et_search);
        mBanner = headView.findViewById(R.id.banner);

        mBanner.setPointsIsVisible(true);

        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-down triggers a search, so the matching key-up does not send
                // a second request. Returning false lets the EditText handle the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search = mSearchEditText.getText().toString().trim();
                    // A new search restarts paging at 1 and goes through the refresh branch,
                    // replacing the current items.
                    pageNum = 1;
                    requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
                }

                return false;
            }
        });

        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                CountEvent bannerEvent = new CountEvent("bannerEvent");
                JAnalyticsInterface.onEvent(getContext(), bannerEvent);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 6);
                // position indexes bannerList, which postCarouselList builds in the same order as
                // the image list, so the page that opens matches the tapped image.
                bundle.putString("title", bannerList.get(position).getTitle());
                bundle.putString("MsgUrl", "https://service.example//web/news/info.html?id=" + bannerList.get(position).getId());
                WebTravelActivity.openActivity(getActivity(), WebTravelActivity.class, bundle);
            }
        });

        postCarouselList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a network the spinner is stopped as failed and pageNum is left unchanged.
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
        // Advanced before the request; the callbacks step it back if the page is empty or fails.
        // For example, an empty page 3 resets pageNum to 2, so the next pull asks for page 3
        // again.
        pageNum++;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }

    /**
     * type chooses between replacing (REQUEST_TYPE_REFRESH) and appending (REQUEST_TYPE_LOAD), and
     * which spinner is finished. pageNumber is what gets sent, while rollbacks change the pageNum
     * field.
     */
    private void requestData(int pageNumber, int type) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("search", search);
        paramsMap.put("pageNum", String.valueOf(pageNumber));
        paramsMap.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(getContext(), "https://service.example//app/diary/diaryList", paramsMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e(TAG, s);
                // ReturnUtil.isOk checks the response body and calls either onSuccess or onFailure
                // below.
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String jsonStr) {
                        TrackTabModel trackTabModel = GsonUtils.fromJson(jsonStr, TrackTabModel.class);

                        // A missing model, a missing data object or a missing item list all count
                        // as empty.
                        if (CheckUtil.isEmpty(trackTabModel) || CheckUtil.isEmpty(trackTabModel.getData()) || CheckUtil.isEmpty(trackTabModel.getData().getData())) {
                            // An empty load-more page marks the end: pageNum is rolled back and
                            // the footer switches to its no-more-data state.
                            if (type == Constants.REQUEST_TYPE_LOAD) {
                                pageNum--;
                                ToastUtils.showShort("已经没有更多的数据了");
                                finishLoadMoreWithNoMoreData();
                            } else {
                                if (trackTabModel != null && trackTabModel.getData() != null && trackTabModel.getData().getData() != null && trackTabModel.getData().getData().size() > 0) {
                                    main_que.setVisibility(View.GONE);
                                } else {
                                    main_que.setVisibility(View.VISIBLE);
                                }
                                // An empty refresh clears the old items, so a search with no hits
                                // does not leave earlier posts on screen.
                                mAdapter.setNewData(null);
                                finishRefresh();
                            }
                            return;
                        }
                        if (type == Constants.REQUEST_TYPE_REFRESH) {
                            // Hides the empty-state view when the page has items and shows it
                            // otherwise.
                            if (trackTabModel != null && trackTabModel.getData() != null && trackTabModel.getData().getData() != null && trackTabModel.getData().getData().size() > 0) {
                                main_que.setVisibility(View.GONE);
                            } else {
                                main_que.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setNewData(trackTabModel.getData().getData());
                            finishRefresh();
                        } else {
                            // Load-more pages are appended after the items already shown.
                            mAdapter.addData(trackTabModel.getData().getData());
                            finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showShort(msg);
                        if (type == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            // Rolled back so that the next load-more asks for the same page again.
                            pageNum--;
                            finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network error the spinner is stopped and loaded items stay as they were. A
                // failed load-more rolls pageNum back so the same page is requested again.
                super.onError(call, response, e);
                if (type == Constants.REQUEST_TYPE_REFRESH) {
                    finishRefresh();
                } else {
                    pageNum--;
                    finishLoadMore();
                }
            }
        });
    }

    /**
     * 刷新加载完成
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * 上拉加载
     */
    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 没有更多数据
     */
    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Replaced whole by each successful carousel response and read by index in the banner click
     * handler. It is empty until the first response arrives.
     */
    private List<HomeTabBannerDetail> bannerList = new ArrayList<>();

    private void postCarouselList() {
        //轮播图
        OkGoBase.postHeadNetInfo(getContext(), "https://service.example//app/home/carouselList", null, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String jsonStr) {
                        HomeTabBannerModel homeBannerModel = GsonUtils.fromJson(jsonStr, HomeTabBannerModel.class);
                        // Missing data hides the banner instead of showing an empty carousel, and
                        // bannerList keeps its previous contents.
                        if (homeBannerModel == null || homeBannerModel.getData() == null) {
                            mBanner.setVisibility(View.GONE);
                            return;
                        }

                        mBanner.setVisibility(View.VISIBLE);
                        bannerList = homeBannerModel.getData();

                        // Thumbnail URLs in the same order as bannerList, so an image index and a
                        // banner index refer to the same entry.
                        final List<String> list = new ArrayList<>();
                        for (HomeTabBannerDetail bannerDetail : bannerList) {
                            list.add(bannerDetail.getThumbnailUrl());
                        }

                        mBanner.setBannerData(R.layout.item_home_banner, list);

                        mBanner.loadImage(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                ImageView imageView = view.findViewById(R.id.iv_banner);

                                // The image is taken by position from the thumbnail list captured
                                // in this callback.
                                Glide.with(getActivity()).load(list.get(position)).into(imageView);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                        mBanner.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error hides the banner area.
                mBanner.setVisibility(View.GONE);
            }
        });
    }
}
