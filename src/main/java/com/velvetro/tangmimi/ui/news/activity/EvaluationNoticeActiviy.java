/*
 * Lists comment notices in a pull-to-refresh list that loads ten items per page from a POST
 * request. The refresh and load-more listeners set the shared pageNum and call requestData. Its
 * callbacks then replace or append adapter data and end the matching refresh-layout state.
 * autoRefresh at the end of setup triggers the first page load through the same refresh listener.
 * Taps on an item's media open a video player or photo viewer, and a tap on the row opens the
 * related post's details.
 */
package com.velvetro.tangmimi.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.news.model.EvaluationInfo;
import com.velvetro.tangmimi.ui.news.view.EvaluationAdapter;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 动态评论
 */
public class EvaluationNoticeActiviy extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private EvaluationAdapter mAdapter;
    /**
     * The page last requested, starting at 1. A refresh resets it, load-more advances it, and an
     * empty or failed load-more steps it back.
     */
    private int pageNum = 1;

    public static void startActivity(Context mContext, String id) {
        Intent intent = new Intent(mContext, EvaluationNoticeActiviy.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_recycler_title;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("动态评论");
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, the refresh is ended as failed before pageNum is touched.
            if (!ProjectUtils.checkNetWork(mActivity)) {
                refreshLayout.finishRefresh(false);
                return;
            }

            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // An offline load-more stops before the increment, so there is nothing to roll back.
            if (!ProjectUtils.checkNetWork(mActivity)) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            // The page is advanced before the request so that an empty or failed response can undo
            // it with a decrement.
            pageNum++;
            requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data; the first refresh fills it.
        mAdapter = new EvaluationAdapter(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EvaluationInfo.DataBeanX.DataBean item = mAdapter.getItem(position);
            // A null item ends the handler before any of its fields are read.
            if (item == null) return;
            ArrayList fileUrl = null;
            // fileUrl stays null when the item has no file URL, and that keeps the photo dialog
            // from opening below.
            if (!StringUtils.isEmpty(item.getFileUrl())) {
                fileUrl = ProjectUtils.slickString2Array(item.getFileUrl());
            }
            switch (view.getId()) {
                case R.id.img:
                    // An item with an img_url is played as video from the img view; otherwise the
                    // split file URLs open in the photo dialog at index 0.
                    if (!StringUtils.isEmpty(item.getImg_url())) {
                        TrackVideoPlayActivity.startActivity(mContext, item.getFileUrl(), item.getImg_url());
                    } else {
                        if (fileUrl != null)
                            AllUtils.showPhotoDialog(getSupportFragmentManager(), 0, fileUrl);
                    }
                    break;
                // The img_bf view always starts the video player, whatever img_url holds.
                case R.id.img_bf:
                    TrackVideoPlayActivity.startActivity(mContext, item.getFileUrl(), item.getImg_url());
                    break;

            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The details screen opens only when AllUtils.navToLogain returns true; otherwise the
            // tap does nothing more here.
            if (AllUtils.navToLogain(mContext)) {
                EvaluationInfo.DataBeanX.DataBean item = mAdapter.getItem(position);
                if (item == null) return;
                TrackDetailsActivity.startActivity(mActivity, item.getDynamicId(), item.getUserId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh drives the refresh listener above, so the first page goes through the same
        // network check and pageNum reset as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * The pageNum parameter shadows the field, so the callbacks must write
     * EvaluationNoticeActiviy.this.pageNum when they roll back. Each request asks for ten items,
     * and both values are sent as strings.
     */
    private void requestData(int pageNum, final int requestType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(mActivity, "https://server.example//app/message/dynamic", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.e("--动态评论--", s);
                // ReturnUtil.isOk checks the response body and calls either onSuccess with the
                // result or onFailure with a message.
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String result) {
                        EvaluationInfo info = GsonUtils.fromJson(result, EvaluationInfo.class);
                        // Data counts as missing if the parsed info, its data wrapper or the inner
                        // list is empty by CheckUtil; each level is tested before the next one is
                        // read.
                        if (!CheckUtil.isEmpty(info) && !CheckUtil.isEmpty(info.getData()) && !CheckUtil.isEmpty(info.getData().getData())) {
                            if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                                // A refresh replaces the list, and finishRefresh then hides the
                                // empty view because the adapter now has items; a load-more
                                // appends instead.
                                mAdapter.setNewData(info.getData().getData());
                                finishRefresh();
                            } else {
                                mAdapter.addData(info.getData().getData());
                                finishLoadMore();
                            }
                        } else {
                            // Example: loading after page 2 sets pageNum to 3, an empty reply puts
                            // it back to 2, and the layout is marked as having no more data. An
                            // empty refresh keeps the earlier adapter data, and finishRefresh
                            // shows the empty view only if the adapter holds nothing.
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                EvaluationNoticeActiviy.this.pageNum--;
                                ToastUtils.showShort("已经没有更多的数据了");
                                finishLoadMoreWithNoMoreData();
                            } else
                                finishRefresh();

                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showShort(message);
                        // A rejected refresh keeps the current list; a rejected load-more rolls
                        // pageNum back so the next pull asks for the same page again.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            EvaluationNoticeActiviy.this.pageNum--;
                            finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors get the same rollback as rejected responses, but this method
                // shows no toast.
                super.onError(call, response, e);

                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    finishRefresh();
                } else {
                    EvaluationNoticeActiviy.this.pageNum--;
                    finishLoadMore();
                }
            }
        });
    }

    /**
     * 刷新结束
     */
    private void finishRefresh() {
        // mRefreshLayout is checked because a reply can arrive after the view binding's unbind has
        // set this field to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // The empty view is updated only after a refresh, since a load-more only appends and never
        // empties the list.
        setNotData();
    }

    /**
     * 加载更多结束
     */
    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }


    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null) {
            // Marks the end of the data so the layout stops offering further load-more.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 设置空页面显示
     */
    private void setNotData() {
        // This field is also null after unbind, like mRefreshLayout.
        if (ll_not_data == null) return;
        // The empty view is shown when the adapter has no data list or an empty one.
        if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
            ll_not_data.setVisibility(View.GONE);
        } else {
            ll_not_data.setVisibility(View.VISIBLE);
        }
    }

}
