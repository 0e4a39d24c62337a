/*
 * Shows a two-column staggered grid of trait entries for one trait id and user, fetched page by
 * page through TraitsBusiness. initView reads the arguments isOwn, userId, id and type, and
 * attaches whatever header view setHeaderView stored before it ran. initData turns off
 * pull-to-refresh, so data arrives from the first load and from load-more, which share pageNum
 * with the callbacks. Taps on item children either delete the entry (after a confirm dialog and
 * server approval, then removed locally), open a report menu, or show media or details depending
 * on type.
 */
package com.velvetro.tangmimi.ui.mycenter.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.constant.Constants;
import com.velvetro.tangmimi.ui.home.activity.UserReportActivity;
import com.velvetro.tangmimi.ui.mycenter.activity.UserTraitsDetailActivity;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.ui.mycenter.model.TraitsRecommendInfo;
import com.velvetro.tangmimi.ui.mycenter.view.TraitsRecommendAdapter;
import com.velvetro.tangmimi.ui.track.activity.TrackVideoPlayActivity;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.velvetro.tangmimi.util.WidgetHelper;
import com.velvetro.tangmimi.widget.ChooseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraitsRecommendFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


    private int pageNum = 1;
    boolean isOwn;
    TraitsRecommendAdapter mAdapter;
    private String userId = null;
    private String id;
    View mHeaderView;
    /**
     * Read from the arguments with a default of 1 and sent with every list request. An image tap
     * opens media when it is 1 and the trait detail screen for any other value.
     */
    int type;

    /**
     * Options for the bottom menu behind the more icon; choosing any option opens the report
     * screen for the item's user.
     */
    String [] titleArray = {"举报"};
    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_traits_recommends;
    }

    @Override
    protected void initView(View rootView) {
        isOwn = getArguments().getBoolean("isOwn",false);
        userId = getArguments().getString("userId");
        id = getArguments().getString("id");
        type = getArguments().getInt("type",1);
        mAdapter = new TraitsRecommendAdapter(null,isOwn);
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items across spans on its own;
        // the scroll listener below takes over that job.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // If setHeaderView was never called before this point, the header is null.
        mAdapter.setHeaderView(mHeaderView);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //重新把删除的View补上，解决了删除出现空白格的问题
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TraitsRecommendInfo.DataBeanX.DataBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_delete){
                // The position is stored only once the dialog is confirmed, and deleteTrait then
                // reads it from clickPosition.
                new ChooseDialog(getContext(),"删除此特质？","确定",true,()->{
                    clickPosition = position;
                    deleteTrait();
                }).show();
            }else if(view.getId() == R.id.iv_more) {

                WidgetHelper.showBottomListDialog(getContext(), Arrays.asList(titleArray), option ->
                        UserReportActivity.startActivity(getActivity(), item.getUserId()));
            }else if(view.getId() == R.id.fl_img){
                if(type == 1){
                    ArrayList<String> urlList =null;
                    // When there is no cover image, fileUrl is split into a list of photo urls
                    // shown in the photo dialog from index 0. When a cover image exists, fileUrl
                    // is played as a video with that cover.
                    if(StringUtils.isEmpty(item.getImgUrl())){
                        urlList = ProjectUtils.slickString2Array(item.getFileUrl());
                    }

                    if(StringUtils.isEmpty(item.getImgUrl())){
                        if(urlList!=null)
                            AllUtils.showPhotoDialog(getChildFragmentManager(), 0, urlList);
                    }else {
                        TrackVideoPlayActivity.startActivity(getContext(), item.getFileUrl(), item.getImgUrl());
                    }
                }else {
                    // The numeric ids become strings by concatenation with an empty string.
                    UserTraitsDetailActivity.start(getContext(),item.getUserId(),item.getId()+"",item.getQualityId()+"");
                }
            }
        });

    }
    /**
     * Index of the item pending deletion. It is set from the confirm dialog and read when the
     * delete request is built.
     */
    int clickPosition = 0;
    @Override
    protected void initData() {
        // Pull-to-refresh is off, so a pull gesture never runs the refresh listener below.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            LogUtils.e(TAG," setOnRefreshListener ");
            if(!(ProjectUtils.checkNetWork(getContext()))){
                refreshLayout.finishRefresh(false);
                return;
            }

            pageNum = 1;
            getData(Constants.REQUEST_TYPE_REFRESH);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(!(ProjectUtils.checkNetWork(getContext()))){
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                pageNum++;
                getData(Constants.REQUEST_TYPE_LOAD);
            }
        });
        // The initial load uses pageNum 1 and replaces the adapter data.
        getData(Constants.REQUEST_TYPE_REFRESH);

    }

    /**
     * The page comes from the shared pageNum rather than a parameter, so callers set pageNum
     * before calling.
     */
    private void getData(int requestType) {
        ModelFactory.getModel(TraitsBusiness.class)
                .getTraitDynamicList((BaseActivity) getActivity(), id,userId, pageNum,type,new HttpCallBack<List<TraitsRecommendInfo.DataBeanX.DataBean>>() {
                    @Override
                    public void onSuccess(List<TraitsRecommendInfo.DataBeanX.DataBean> list) {
                        if(requestType == Constants.REQUEST_TYPE_REFRESH ){
                            // A successful refresh replaces the list and turns load-more back on,
                            // in case an earlier empty page turned it off.
                            mAdapter.setNewData(list);
                            finishRefresh();
                            if(mSmartRefreshLayout!=null){
                                mSmartRefreshLayout.setEnableLoadMore(true);
                            }
                        } else{
                            // An empty page turns off further load-more. pageNum keeps that empty
                            // page number until a refresh resets it.
                            if((list == null || list.size()==0) && mSmartRefreshLayout!=null){
                                mSmartRefreshLayout.setEnableLoadMore(false);
                            }
                            mAdapter.addData(list);
                            finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        if(requestType == Constants.REQUEST_TYPE_REFRESH){
                            finishRefresh();
                        } else{
                            // Undoes the increment so the next load-more retries the same page.
                            pageNum--;
                            finishLoadMore();
                        }
                    }
                });
    }


    /**
     * Must be called before initView, because the header is attached to the adapter only there.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }


    /**
     * Copies clickPosition at call time, so the success callback removes the same row whose id was
     * sent.
     */
    public void deleteTrait() {
        final int position = clickPosition;
        ModelFactory.getModel(TraitsBusiness.class)
                .deleteTrait((BaseActivity) getActivity(),"" + mAdapter.getItem(position).getId(),new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String string) {
                        mAdapter.remove(position);
                    }
                });
    }
    /**
     * The null checks cover callbacks that arrive after unbind has cleared the view fields.
     */
    private void finishRefresh(){
        if(mSmartRefreshLayout!=null){
            mSmartRefreshLayout.finishRefresh();
        }
    }

    private void finishLoadMore(){
        if(mSmartRefreshLayout!=null){
            mSmartRefreshLayout.finishLoadMore();
        }
    }
    private void finishLoadMoreWithNoMoreData(){
        if(mSmartRefreshLayout!=null){
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
