/*
 * Shows a paged list of blocked users loaded from the server, with pull-to-refresh, load-more,
 * opening a user's profile, and removing a user from the list. onCreateViewAfter builds the
 * adapter over the shared list, wires the click and refresh listeners, then calls autoRefresh.
 * That fires the refresh listener, which calls requestData, and the response either replaces or
 * appends rows before the finish helpers stop the indicator and toggle the empty-state view.
 * setBlack posts a removal for one row and drops it locally once the server confirms. The list and
 * pageNum fields are shared between the listeners and the network callbacks.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.base.okhttp.CallBack;
import com.velvetro.tangmimi.base.okhttp.HttpClient;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.view.BlackListAdapter;
import com.velvetro.tangmimi.ui.news.model.BlackListInfo;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.velvetro.tangmimi.widget.TitleView;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView rvBlackList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_not_data)
    LinearLayout heimingdanQue;
    @BindView(R.id.title)
    TitleView title;
    BlackListAdapter mAdapter;
    /**
     * The adapter is built over this exact instance, so every change is made in place and followed
     * by notifyDataSetChanged.
     */
    List<BlackListInfo.DataBeanX.DataBean> list;
    /**
     * 1-based page index: reset to 1 on refresh, incremented before each load-more, and stepped
     * back when a load-more returns no data.
     */
    private int pageNum = 1;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.layout_recycler_title;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        title.setTVTitle("黑名单");
        // Sets up the empty-state view; finishRefresh and setBlack show or hide it from the list
        // size.
        AllUtils.setNotData(getContentView(), "空空如也", null, R.mipmap.icon_not_data_3);

        list = new ArrayList<>();
        mAdapter = new BlackListAdapter(list);
        rvBlackList.setLayoutManager(new LinearLayoutManager(this));
        rvBlackList.setItemAnimator(new DefaultItemAnimator());
        rvBlackList.setAdapter(mAdapter);
        // Only the R.id.ll_yc child triggers a removal; the null check skips positions whose item
        // cannot be fetched from the adapter.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            BlackListInfo.DataBeanX.DataBean item = mAdapter.getItem(i);
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.ll_yc) {
                setBlack(i);
            }
        });
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The profile opens only when AllUtils.navToLogain returns true; otherwise nothing
            // else happens here.
            if (AllUtils.navToLogain(mContext)) {
                BlackListInfo.DataBeanX.DataBean item = mAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                UserDetailActivity.startActivity(BlackListActivity.this, item.getUserId());
            }
        });

        // Without a network the refresh is finished at once as failed so the indicator stops;
        // otherwise paging restarts at page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            if (!ProjectUtils.checkNetWork(getApplicationContext())) {
                refreshLayout.finishRefresh(false);
            } else {
                pageNum = 1;
                requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
            }

        });
        // The page number is raised before the request, so after the first page the next load asks
        // for page 2.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

            if (!ProjectUtils.checkNetWork(getApplicationContext())) {
                refreshLayout.finishLoadMore(false);
            } else {
                //加载更多
                pageNum++;
                requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
            }

        });

        // The first load happens through this call, which runs the refresh listener above rather
        // than calling requestData directly.
        mRefreshLayout.autoRefresh();

    }


    /**
     * Posts the page number and a fixed page size of 30. requestType picks between replacing the
     * rows (refresh) and appending them (load). The parameter shadows the field, so the field is
     * changed through BlackListActivity.this.pageNum.
     */
    private void requestData(int pageNum, int requestType) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "30");
        HttpClient.postStr(this, "https://app.service.example//app/system/blackList", map, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e("BlackuserlistSuccess", response);
                ReturnUtil.isOk(BlackListActivity.this, response, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {

                        BlackListInfo blackInfo = ReturnUtil.gsonFromJson(data, BlackListInfo.class);
                        // A null at any level of the nested payload counts as an empty page. On
                        // load-more the page is stepped back so a later load asks for the same
                        // page again, and the layout is told there is no more data. On refresh the
                        // list is emptied.
                        if (blackInfo == null || blackInfo.getData() == null || blackInfo.getData().getData() == null) {
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                BlackListActivity.this.pageNum--;
                                finishLoadMoreWithNoMoreData();
                            } else {
                                list.clear();
                                mAdapter.notifyDataSetChanged();
                                finishRefresh();

                            }
                            dismissProgress();
                        } else {
                            // Refresh clears before adding, so rows from earlier pages are
                            // dropped. finishRefresh reads the list size for the empty view, so it
                            // must run after the list is updated.
                            if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                                list.clear();
                                list.addAll(blackInfo.getData().getData());
                                finishRefresh();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Appends the next page. finishLoadMore leaves the empty view as
                                // it is, since appending cannot empty the list.
                                list.addAll(blackInfo.getData().getData());
                                finishLoadMore();
                                mAdapter.notifyDataSetChanged();
                            }
                            dismissProgress();
                        }
                    }

                    // A response the server marks as failed shows its message and stops whichever
                    // indicator this request started.
                    @Override
                    protected void onFailure(String data) {
                        dismissProgress();
                        showToast(data);
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            finishRefresh();
                        } else {
                            finishLoadMore();
                        }
                    }
                });
            }

            // A transport-level failure is handled the same way as a server-reported one.
            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                dismissProgress();
                showToast(message);
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    finishRefresh();
                } else {
                    finishLoadMore();
                }
            }
        });


    }

    /**
     * Stops the refresh indicator if the layout is still bound, then shows the empty view only for
     * an empty list. For example, 0 rows makes it visible and 3 rows hides it.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        if (list.size() > 0) {
            heimingdanQue.setVisibility(View.GONE);
        } else {
            heimingdanQue.setVisibility(View.VISIBLE);
        }

    }

    private void finishLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Tells the layout to stop offering load-more after a page came back empty.
     */
    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Takes the adapter position from the child click. The entry is captured before the request,
     * and its userId is the only parameter sent.
     */
    private void setBlack(int position){

        showProgress();
        HashMap<String, String> paramsMap = new HashMap<>();
        final BlackListInfo.DataBeanX.DataBean target = list.get(position);
        paramsMap.put("userId", target.getUserId());
        OkGoBase.postHeadNetInfo(mActivity, "https://app.service.example//app/system/delBlack", paramsMap, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(mActivity, s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {

                        // This removes the entry captured when the row was clicked.
                        list.remove(target);
                        mAdapter.notifyDataSetChanged();
                        // The empty view is re-evaluated here because removing the last row leaves
                        // nothing to show.
                        if (list.size() > 0) {
                            heimingdanQue.setVisibility(View.GONE);
                        } else {
                            heimingdanQue.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
                    }
                });
                // Runs after isOk whether the response was accepted or not, so the progress dialog
                // always closes on a delivered response.
                dismissProgress();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network error only hides the progress dialog, and the list is left unchanged.
                super.onError(call, response, e);
                dismissProgress();
            }
        });

    }

}
