/*
 * Shows a paged list of travel invitations for the user whose id comes from the host activity's
 * intent extra "arg_tag", with pull-to-refresh and load-more both going through requestData.
 * initView uses that id to decide whether the viewer owns the list and may publish a new
 * invitation, and initData wires the adapter and fetches the first page. pageNum is shared state:
 * onRefresh resets it to 1 and onLoadMore increments it before requesting. Failed or empty
 * load-more responses step it back, so the next load asks for the same page again. Deleting an
 * item posts to the server and, on success, reloads from page one instead of removing the row
 * locally.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserDetailActivity;
import com.velvetro.tangmimi.ui.rush.activity.InviteDetailActivity;
import com.velvetro.tangmimi.ui.rush.adapter.TravelInvitationAdapter;
import com.velvetro.tangmimi.ui.rush.model.PlaymateDetail;
import com.velvetro.tangmimi.ui.rush.model.PlaymateModel;
import com.velvetro.tangmimi.ui.track.activity.LXCityActivity;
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

public class MyInviteFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_not_data)
    LinearLayout ll_not_data;
    @BindView(R.id.iv_issue)
    ImageView iv_issue;
    private TravelInvitationAdapter mAdapter;
    /**
     * Id of the user whose invitations are listed. initView reads it from the activity intent and
     * every page request sends it as userId; initView calls equals on it, so the host activity
     * must supply the extra.
     */
    private String usrId;

    /**
     * The arguments bundle stays empty because the fragment takes its user id from the host
     * activity's intent, so any activity hosting it must put "arg_tag".
     */
    public static MyInviteFragment newInstance() {
        Bundle args = new Bundle();
        MyInviteFragment fragment = new MyInviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_my_invite;
    }

    @Override
    protected void initView(View fragmentRootView) {
        usrId = getActivity().getIntent().getStringExtra("arg_tag");
        AllUtils.setNotData(fragmentRootView, "暂无邀约", "点击下方图标，邀请其他用户来一次浪漫的旅行吧", R.mipmap.icon_not_data_4);
        String uid = ReturnUtil.getUid(getContext());
        // The publish button shows only when the listed user is the logged-in user. Its click must
        // pass the login check and then the pay threshold check, in that order, before city
        // selection opens.
        if (usrId.equals(uid)) {
            iv_issue.setVisibility(View.VISIBLE);
            iv_issue.setOnClickListener(v -> {
                if (!AllUtils.navToLogain(getActivity())) {
                    return;
                }
                if (!AllUtils.isPayThreshold(getActivity())) {
                    return;
                }
                LXCityActivity.openActivity(getActivity(), LXCityActivity.class, null);
            });
        }
        else {
            iv_issue.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        initDownMenuData();
    }

    private void initDownMenuData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no rows; requestData fills it through setNewData or addData.
        mAdapter = new TravelInvitationAdapter(null, true, getFragmentManager());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final PlaymateDetail item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // Tapping the avatar opens that user's profile, and tapping the delete icon deletes
            // this invitation by its id.
            switch (view.getId()){
                case R.id.header:
                    UserDetailActivity.startActivity(getActivity(), item.getUserId());
                    break;
                case R.id.iv_delete:
                    postDelTravel(item.getId());
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opening invitation details needs a logged-in user; when navToLogain returns false
            // the tap ends here.
            if (!AllUtils.navToLogain(getContext())){
                return;
            }
            final PlaymateDetail item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            InviteDetailActivity.startActivity(getActivity(), item.getId());
        });
        mRecyclerView.setAdapter(mAdapter);
        // The first load asks for page 1 directly; pageNum already starts at 1, so the first
        // load-more asks for page 2.
        requestData(1, Constants.REQUEST_TYPE_REFRESH);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // When offline, the refresh ends as failed and pageNum is left as it was, so the list
        // keeps its current page.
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
        // The page advances before the request and stays advanced only on a non-empty success. For
        // example, pageNum 3 requests page 4 and drops back to 3 if the page is empty or the call
        // fails.
        pageNum++;
        requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
    }

    /**
     * The last page requested, shared by refresh, load-more, delete and the response callbacks.
     */
    private int pageNum = 1;

    private void requestData(final int page, final int requestType) {

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        // Every request asks for a fixed page size of 10 items.
        params.put("pageSize", String.valueOf(10));
        params.put("userId", usrId);

        OkGoBase.postHeadNetInfo(getContext(), "https://app.example//app/invite/inviteSelf", params, new StringCallback() {
            @Override
            public void onSuccess(String t, Call call, Response response) {
                // isOk separates a server-reported success from a failure and passes on either the
                // body or the message.
                ReturnUtil.isOk(getActivity(), t, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String body) {
                        LogUtils.e(TAG, body);
                        PlaymateModel model = GsonUtils.fromJson(body, PlaymateModel.class);
                        // When loading more returns an empty or unparsable page, paging ends in
                        // the no-more-data state and pageNum rolls back. The early return keeps
                        // the addData branch below from reading a null model. An empty refresh
                        // falls through to the refresh branch, which ends with the empty view
                        // shown.
                        if (model == null || model.getData() == null || CheckUtil.isEmpty(model.getData().getData())) {
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                pageNum--;
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            else {
                                ll_not_data.setVisibility(View.GONE);
                                mRefreshLayout.finishRefresh();
                            }

                        }

                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            if (model == null || model.getData() == null || model.getData().getData() == null || model.getData().getData().size() <= 0) {
                                ll_not_data.setVisibility(View.VISIBLE);
                            } else {
                                ll_not_data.setVisibility(View.GONE);
                            }
                            // Passing null clears the list when the response carried no data.
                            mAdapter.setNewData(model == null || model.getData() == null ? null : model.getData().getData());
                            mRefreshLayout.finishRefresh();
                        } else {
                            // Only a non-empty page reaches this point, because empty load-more
                            // results return above.
                            mAdapter.addData(model.getData().getData());
                            mRefreshLayout.finishLoadMore();
                        }



                    }

                    @Override
                    protected void onFailure(String msg) {
                        LogUtils.e(TAG, "msg:" + msg);
                        ToastUtils.showShort(msg);
                        // A failed refresh leaves pageNum alone, while a failed load-more undoes
                        // the increment made in onLoadMore.
                        if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            pageNum--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors end the refresh or load-more the same way server failures do,
                // but without a toast.
                super.onError(call, response, e);
                LogUtils.e(TAG, "e:" + e);
                if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                    mRefreshLayout.finishRefresh();
                } else {
                    pageNum--;
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Deletes one invitation by id; the list changes only after the server confirms.
     */
    private void postDelTravel(String inviteId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inviteId", inviteId);

        OkGoBase.postHeadNetInfo(getContext(), "https://app.example//app/invite/delInvite", params, new StringCallback() {
            @Override
            public void onSuccess(String t, Call call, Response response) {

                ReturnUtil.isOk(getActivity(), t, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String body) {
                        showToast("删除成功");
                        // Reloads from page 1 so the rows and the paging match the server after
                        // the removal.
                        pageNum = 1;
                        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


}
