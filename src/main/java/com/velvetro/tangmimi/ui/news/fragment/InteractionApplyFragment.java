/*
 * Shows a paged list of incoming apply messages in a RecyclerView, fetched 10 per page from the
 * message apply endpoint and driven by a SmartRefreshLayout. initData attaches this fragment as
 * the refresh and load-more listener, builds the adapter and requests page 1 as a refresh.
 * Pull-to-refresh resets pageNum to 1 and replaces the list, while load-more advances pageNum and
 * appends to it. requestData handles every response and steps pageNum back when a load-more page
 * is empty or fails, so the next load-more asks for the same page again. Tapping an avatar opens
 * that applicant's profile once the user is logged in.
 */
package com.velvetro.tangmimi.ui.news.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.news.model.InteractionApplyModel;
import com.velvetro.tangmimi.ui.news.view.InteractionApplyAdapter;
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

public class InteractionApplyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * The three views are assigned by InteractionApplyFragment_ViewBinding and set to null again
     * by its unbind, which is why the network callbacks check mRefreshLayout before touching any
     * view.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;

    /**
     * Holds the last page requested. It starts at 1 and steps back by one when a load-more comes
     * back empty or fails.
     */
    private int pageNum = 1;
    private InteractionApplyAdapter mAdapter;

    @Override
    protected void initView(View view) {
        // Hands the root view, placeholder text and icon to AllUtils.setNotData for the empty
        // state; the container requestData shows or hides is ll_not_data.
        AllUtils.setNotData(view, "空空如也", null, R.mipmap.icon_not_data_2);
    }

    @Override
    protected void initData() {
        initDownMenuData();
    }

    private void initDownMenuData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows; the first list arrives through setNewData in
        // requestData.
        mAdapter = new InteractionApplyAdapter(null);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A child click does nothing unless navToLogain reports a logged-in user, and it also
            // stops on a null item; only the view with id header reacts, opening the profile for
            // applyUserId.
            if (!AllUtils.navToLogain(getActivity())) return;
            InteractionApplyModel.DataBeanX.DataBean item = mAdapter.getItem(position);
            if (item == null) return;
            if (view.getId() == R.id.header) {//头像
                UserDetailActivity.startActivity(getActivity(), item.getApplyUserId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load calls requestData directly as a refresh, so it skips the network check
        // that onRefresh performs.
        requestData(1, Constants.REQUEST_TYPE_REFRESH);
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_in_and_out;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the refresh header closes as failed and pageNum keeps its value.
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
        // The page number is advanced before the request and rolled back in requestData if that
        // page turns out empty or fails.
        pageNum += 1;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }

    /**
     * Posts pageNum and a fixed pageSize of 10 through OkGoBase. ReturnUtil.isOk then routes the
     * body to onSuccess with the payload or to onFailure with a message, and transport errors
     * reach onError. Each path closes the matching refresh or load-more, and load paths undo the
     * increment made by onLoadMore. Example: pageNum is 3, load-more asks for 4, page 4 is empty,
     * so pageNum returns to 3 and the footer switches to no more data.
     */
    private void requestData(int page, int requestType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        OkGoBase.postHeadNetInfo(getContext(), "https://app.backend.example//app/message/apply", map, new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // If the bound views were already cleared when the response arrives, the callback
                // returns without doing anything.
                if (mRefreshLayout == null) return;
                ReturnUtil.isOk(getActivity(), result, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String msg) {
                        LogUtils.e(TAG, msg);
                        InteractionApplyModel interestedBean = GsonUtils.fromJson(msg, InteractionApplyModel.class);
                        // A null parse result, a missing data wrapper and an empty list all count
                        // as an empty page.
                        if (interestedBean == null || interestedBean.getData() == null
                                                        || CheckUtil.isEmpty(interestedBean.getData().getData())) {
                            // An empty load-more ends here: the counter is rolled back, a
                            // no-more-data toast appears and the footer stops offering further
                            // loads.
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                pageNum -= 1;
                                ToastUtils.showShort("已经没有更多的数据了");
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            } else {
                                //设置数据为空的时候的布局
                                ll_not_data.setVisibility(View.GONE);
                                ToastUtils.showShort("已经没有更多的数据了");
                                mRefreshLayout.finishRefresh();
                            }
                        }


                        // A refresh replaces the whole list and shows the placeholder only when no
                        // items came back.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            if (interestedBean != null && interestedBean.getData() != null && interestedBean.getData().getData() != null && interestedBean.getData().getData().size() > 0) {
                                ll_not_data.setVisibility(View.GONE);
                            } else {
                                ll_not_data.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setNewData(interestedBean != null && interestedBean.getData() != null
                                    ? interestedBean.getData().getData() : null);
                            mRefreshLayout.finishRefresh();
                        } else {
                            // This branch runs only with a non-empty page, because an empty
                            // load-more result returned above.
                            mAdapter.addData(interestedBean.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // A server-reported failure leaves the current rows on screen; only a
                        // load-more also rolls pageNum back.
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
                // As in onSuccess, nothing is touched once the views have been cleared.
                if (mRefreshLayout == null) return;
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
     * Resets paging and empties the list without sending a request and without changing the
     * placeholder's visibility; the next load-more then asks for page 2.
     */
    public void clearAll() {
        pageNum = 1;
        mAdapter.setNewData(null);
    }
}
