/*
 * Loads, pages and deletes one user's posts through POST requests and shows them in a
 * DynamicAdapter. initData reads the user id and a flag from the arguments, wires pull-to-refresh
 * and load-more to requestData, sets the item handlers and requests page 1. requestData uses
 * requestType to decide whether results replace or extend the list. It moves pageNum back when a
 * later page brings nothing. delete removes one post on the server and then removes it from the
 * adapter at the same position.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.OkGoBase;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.track.activity.TrackDetailsActivity;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.ui.track.adapter.DynamicAdapter;
import com.velvetro.tangmimi.ui.track.model.TrackTabDetail;
import com.velvetro.tangmimi.ui.track.model.TrackTabModel;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.CheckUtil;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.ReturnUtil;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户动态列表
 */
public class UserXcFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData with no data. Only requestData and delete change its contents
     * afterwards.
     */
    DynamicAdapter mAdapter;
    //用户id
    private String id;
    /**
     * The last page requested. It is 1 after a refresh, raised by each load-more, and lowered
     * again when a load-more comes back empty or fails.
     */
    private int pageNum = 1;

    /**
     * isEvent is stored under the key isClick. It decides whether a tap on a whole item opens that
     * item's detail screen.
     */
    public static UserXcFragment newInstance(String userId,boolean isEvent) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("isClick",isEvent);
        UserXcFragment fragment = new UserXcFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        // id must be set before any requestData call, because every list request sends it as
        // userId.
        id = getArguments().getString("userId");
        boolean isEvent = getArguments().getBoolean("isClick");
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Without a network, the refresh ends as failed and both the list and pageNum stay as
            // they are.
            if (!ProjectUtils.checkNetWork(getActivity())) {
                refreshLayout.finishRefresh(false);
                return;
            }
            // A refresh always restarts at page 1, so the next load-more asks for page 2.
            pageNum = 1;
            requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!ProjectUtils.checkNetWork(getActivity())) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            // requestType 1 makes requestData append. It also makes requestData step pageNum back
            // when the page is empty or the request fails.
            pageNum++;
            requestData(pageNum, Constants.REQUEST_TYPE_LOAD);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DynamicAdapter(null);
        // Converts the item's getFileUrl value into the photo dialog's list and opens the dialog
        // at the tapped image index.
        mAdapter.setCustomOnItemChildLisenter((Position, index) -> {
            ArrayList<String > list=ProjectUtils.slickString2Array(mAdapter.getItem(Position).getFileUrl());
            AllUtils.showPhotoDialog(getFragmentManager(),index,list);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TrackTabDetail mTrackTabDetail = mAdapter.getItem(position);
            // If there is no item at the position, the handler returns before acting on any view.
            if (null == mTrackTabDetail) return;
            ArrayList<String> arrayList = null;
            // The photo list is built only when getImgUrl is empty. Otherwise arrayList stays
            // null, and taps on image1 to image3 open nothing.
            if (StringUtils.isEmpty(mTrackTabDetail.getImgUrl())) {
                arrayList = ProjectUtils.slickString2Array(mTrackTabDetail.getFileUrl());
            }
            switch (view.getId()) {
                case R.id.iv_delete:
                    delete(position);
                    break;
                // image1, image2 and image3 open the same list at index 0, 1 and 2.
                case R.id.image1:
                    if (null != arrayList)
                        AllUtils.showPhotoDialog(getFragmentManager(), 0, arrayList);
                    break;
                case R.id.image2:
                    if (null != arrayList)
                        AllUtils.showPhotoDialog(getFragmentManager(), 1, arrayList);
                    break;
                case R.id.image3:
                    if (null != arrayList)
                        AllUtils.showPhotoDialog(getFragmentManager(), 2, arrayList);
                    break;
                // img_bf passes both the file URL and the image URL to the video player screen.
                case R.id.img_bf:
                    TrackVideoPlayActivity.startActivity(getActivity(), mTrackTabDetail.getFileUrl(), mTrackTabDetail.getImgUrl());
                    break;
            }
        });

        // Whole-item taps are wired only when the isClick argument was true. Even then, the detail
        // screen opens only when AllUtils.navToLogain returns true.
        if(isEvent){
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (AllUtils.navToLogain(getActivity())) {

                    TrackTabDetail mTrackTabDetail = mAdapter.getItem(position);
                    if (null == mTrackTabDetail) return;
                    TrackDetailsActivity.startActivity(getActivity(), mTrackTabDetail.getId(), mTrackTabDetail.getUserId());
                }
            });
        }
        mRecyclerView.setAdapter(mAdapter);
        // The initial load is treated as a refresh of page 1.
        pageNum = 1;
        requestData(pageNum, Constants.REQUEST_TYPE_REFRESH);
    }

    private void requestData(int page, int requestType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(page));
        // Every request asks for 10 items per page.
        map.put("pageSize", String.valueOf(10));
        map.put("userId", id);
        OkGoBase.postHeadNetInfo(getActivity(), "https://app.example//app/dynamic/dynamicSelf", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("--个人的动态数据--", s);
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        TrackTabModel xcModel = GsonUtils.fromJson(data, TrackTabModel.class);
                        // A page counts as empty when the parsed model, its data or the inner data
                        // list is empty according to CheckUtil.isEmpty.
                        if (!CheckUtil.isEmpty(xcModel) &&
                                !CheckUtil.isEmpty(xcModel.getData()) &&
                                !CheckUtil.isEmpty(xcModel.getData().getData())) {
                            // A refresh replaces the list; a load-more appends to it.
                            if (requestType == Constants.REQUEST_TYPE_REFRESH) {
                                mAdapter.setNewData(xcModel.getData().getData());
                                finishRefresh();
                            } else {
                                mAdapter.addData(xcModel.getData().getData());
                                finishLoadMore();
                            }
                        } else {
                            // Example: after pages 1 and 2 are loaded, a load-more raises pageNum
                            // to 3. An empty reply sets it back to 2 and marks that no more data
                            // is left.
                            if (requestType == Constants.REQUEST_TYPE_LOAD) {
                                pageNum--;
                                finishLoadMoreWithNoMoreData();
                            } else {
                                // An empty refresh still ends the refresh indicator, and the
                                // previous items are cleared from the adapter.
                                mAdapter.setNewData(new ArrayList<>());
                                finishRefresh();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String data) {
                        ToastUtils.showShort(data);
                        // A reported failure shows its message. On a load-more, pageNum steps back
                        // so the next attempt asks for the same page again.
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
                // A network error is handled like a reported failure, except that this code shows
                // no message.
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
     * The null checks let a callback that arrives while mRefreshLayout is null finish without
     * touching the layout.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
        setNotData();
    }

    private void finishLoadMore() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore();
    }

    private void finishLoadMoreWithNoMoreData() {
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    /**
     * Shows a progress indicator, then asks the server to delete the post at position by its id.
     * Every reply path dismisses the indicator.
     */
    private void delete(final int position) {
        showProgress();

        HashMap<String, String> map = new HashMap<>();
        map.put("dynamicId", mAdapter.getData().get(position).getId());
        OkGoBase.postHeadNetInfo(getActivity(), "https://app.example//app/dynamic/delDynamic", map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ReturnUtil.isOk(getActivity(), s, new ReturnUtil.IsOkCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissProgress();
                        // The item is removed at the position captured when the delete icon was
                        // tapped.
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                        setNotData();
                    }

                    @Override
                    protected void onFailure(String data) {
                        dismissProgress();
                        ToastUtils.showShort(data);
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
    private void setNotData(){

    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_recycler;
    }
}
