/*
 * Shows the current user's followed users as a paged list, ten per page, with pull-to-refresh and
 * load-more. Both gestures call requestData, which replaces the adapter data on refresh and
 * appends it on load. pageNum is shared state: it advances before each load and steps back when a
 * page fails or comes back empty. Each row's follow button posts to the follow endpoint and flips
 * that row's followType on success, and tapping a row opens the user's detail screen. An
 * empty-state view appears when a refresh leaves no rows.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.model.FollowModel;
import com.velvetro.tangmimi.ui.mycenter.view.FollowListAdapter;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class MyfollowListActviity extends BaseActivity {
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;

    /**
     * The page last requested, reset to 1 by each refresh.
     */
    private int pageNum = 1;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_recycler_title;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        title.setTVTitle("我的关注");
        // Sets up the empty-state content inside the content view, and setNotData later toggles
        // ll_not_data's visibility.
        AllUtils.setNotData(getContentView(), "空空如也", null, R.mipmap.icon_not_data_3);
        // Without a network connection the refresh ends as failed and pageNum stays unchanged.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!ProjectUtils.checkNetWork(mActivity)) {
                refreshLayout.finishRefresh(false);
                return;
            }
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        });

        // Advances pageNum before the request, and the failure paths in requestData undo this so a
        // retry asks for the same page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!ProjectUtils.checkNetWork(mActivity)) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            pageNum = pageNum + 1;
            requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data until the autoRefresh at the end fills it.
        mAdapter = new FollowListAdapter(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowModel.DataBeanX.DataBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            int id = view.getId();
            // The follow button is the only child view whose clicks are handled.
            if (id == R.id.follow) {
                setFollow(item);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen opens only when navToLogain returns true.
            if (AllUtils.navToLogain(mContext)) {
                FollowModel.DataBeanX.DataBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                UserDetailActivity.startActivity(mContext, item.getId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Triggers the refresh listener, so the first page loads when the screen opens.
        mRefreshLayout.autoRefresh();
    }

    /**
     * The same request is sent whether or not the row is already followed; followType flips
     * between 1 and 0 only after the server reports success, and then the whole list is redrawn.
     */
    private void setFollow(FollowModel.DataBeanX.DataBean model) {
        showProgress();
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("userId", model.getId());
        OkGoBase.postHeadNetInfo(mActivity, "https://app.backend.example//app/userFollow/follow", infoMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The progress indicator is dismissed before the result is checked, so it closes
                // on both success and failure.
                dismissProgress();
                Log.e("--关注--", s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        if (model.getFollowType() == 1) {
                            model.setFollowType(0);
                        } else {
                            model.setFollowType(1);
                        }
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showShort(message);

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

    FollowListAdapter mAdapter;

    /**
     * pageNum here is the parameter, which shadows the field, so the field is reached as
     * MyfollowListActviity.this.pageNum when a page has to be undone.
     */
    private void requestData(int pageNum, int requestType) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("pageNum", String.valueOf(pageNum));
        infoMap.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(mActivity, "https://app.backend.example//app/userFollow/followList", infoMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("--关注列表--", s);
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        FollowModel list = GsonUtils.fromJson(data, FollowModel.class);
                        // A missing model, a missing wrapper or an empty inner list all count as
                        // no data.
                        if (CheckUtil.isEmpty(list) || CheckUtil.isEmpty(list.getData()) || CheckUtil.isEmpty(list.getData().getData())) {
                            // For example, with pageNum at 2 a load asks for page 3; if it returns
                            // nothing, pageNum goes back to 2 and load-more is closed as having no
                            // more data.
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                //没有获取到更多
                                MyfollowListActviity.this.pageNum--;
                                ToastUtils.showShort("已经没有更多的数据了");
                                finishLoadMoreWithNoMoreData();
                            } else {
                                // An empty refresh clears the old rows, and finishRefresh then
                                // shows the empty-state view.
                                mAdapter.setNewData(null);
                                finishRefresh();
                            }
                        } else {
                            if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                                mAdapter.setNewData(list.getData().getData());
                                finishRefresh();
                            } else {
                                mAdapter.addData(list.getData().getData());
                                finishLoadMore();
                            }

                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showShort(message);
                        // A failed refresh keeps the current rows, while a failed load rolls
                        // pageNum back.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            MyfollowListActviity.this.pageNum--;
                            finishLoadMore();
                        }
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or HTTP errors get the same rollback as a server failure.
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    finishRefresh();
                } else {
                    MyfollowListActviity.this.pageNum--;
                    finishLoadMore();
                }

            }
        });

    }

    /**
     * The empty-state view is updated only here, so it reflects refreshes and not load-more
     * results.
     */
    private void finishRefresh() {
        // unbind sets the bound fields to null, and this check keeps a response that arrives after
        // that from throwing.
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

    /**
     * Shows ll_not_data when the adapter holds no rows and hides it otherwise.
     */
    private void setNotData() {
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            ll_not_data.setVisibility(View.VISIBLE);
        } else {
            ll_not_data.setVisibility(View.GONE);
        }
    }
}
