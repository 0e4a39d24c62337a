/*
 * Shows a user's traits as a paged vertical list, with a horizontal row of category chips above
 * it. Both come from the activity-scoped UserDetailsNewViewModel: setUIData builds the chips from
 * the posted profile, and the list observer replaces the adapter data whenever a list is posted.
 * Picking a chip or loading more calls setTraitsList with the pageNum and traitsClass fields,
 * which carry the paging and filter state between calls. Tapping a like area sends a like or
 * unlike request and, on success, updates the item model and its views.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.base.HttpCallBack;
import com.velvetro.tangmimi.base.ModelFactory;
import com.velvetro.tangmimi.ui.home.adapter.UserTraitsClassAdapter;
import com.velvetro.tangmimi.ui.home.adapter.UserTraitsListAdapter;
import com.velvetro.tangmimi.ui.home.model.TraitsDetailInfo;
import com.velvetro.tangmimi.ui.home.model.UserDetailNewInfo;
import com.velvetro.tangmimi.ui.home.viewmodel.UserDetailsNewViewModel;
import com.velvetro.tangmimi.ui.mycenter.CenterLayoutManager;
import com.velvetro.tangmimi.ui.mycenter.buiness.TraitsBusiness;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.util.ProjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class UserTraitsListFragment extends BaseFragment implements OnLoadMoreListener{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewH)
    RecyclerView mRecyclerViewH;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Index of the highlighted chip. The starting value 0 matches the "全部" entry, which setUIData
     * puts first and already marks as chosen.
     */
    private int choosePosition = 0;
    /**
     * Page sent to setTraitsList. A chip change resets it to 1, and each onLoadMore raises it by
     * one.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Category filter sent with each request. null means no filter, which is also what the "全部"
     * chip maps to.
     */
    private String traitsClass =null;

    public static UserTraitsListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("userId", id);
        UserTraitsListFragment fragment = new UserTraitsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        mRefreshLayout.setOnLoadMoreListener(this);

        // The adapter starts with no data; rows arrive through the list observer set up in
        // initData.
        mAdapter = new UserTraitsListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCustomOnItemChildLisenter((Position, index) -> {
            // Converts the tapped item's getFileUrl value into the list the photo dialog takes,
            // and opens the dialog at the tapped image index.
            ArrayList<String> list = ProjectUtils.slickString2Array(mAdapter.getItem(Position).getFileUrl());
            AllUtils.showPhotoDialog(getFragmentManager(), index, list);
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final TraitsDetailInfo.DataBean model = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_zan: {
                        // The flag is true when the item is not yet liked (getIsLiske() == 0), so
                        // each tap asks for the opposite of the current state.
                        ModelFactory.getModel(TraitsBusiness.class).dainZanTraits(
                                (BaseActivity) getActivity(),
                                model.getId(),
                                model.getIsLiske() == 0,
                                new HttpCallBack<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Relies on the ll_zan layout holding the icon as child 0
                                        // and the count text as child 1. The model flag is read
                                        // again here, and the branch taken matches the flag that
                                        // was sent.
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        ImageView icon = (ImageView) linearLayout.getChildAt(0);
                                        TextView textView = (TextView) ((LinearLayout) view).getChildAt(1);
                                        // A like raises the count by one. The icon then grows from
                                        // zero to full size about its centre over 300 ms, and
                                        // setFillAfter keeps it at full size afterwards.
                                        if (model.getIsLiske() == 0) {//点赞
                                            model.setIsLiske(1);//1点赞
                                            model.setLikes(model.getLikes() + 1);
                                            textView.setText(model.getLikes() + "");
                                            icon.setImageResource(R.drawable.zan_image_08);

                                            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                                                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                            scaleAnimation.setDuration(300);
                                            scaleAnimation.setFillAfter(true);
                                            icon.startAnimation(scaleAnimation);


                                        } else {
                                            model.setIsLiske(0);
                                            // An unlike lowers the count but never below zero: 3
                                            // becomes 2, while 1 and 0 both become 0. A count of 0
                                            // shows the text 喜欢 instead of a number.
                                            model.setLikes(model.getLikes() - 1 > 0 ? model.getLikes() - 1 : 0);
                                            textView.setText((model.getLikes() == 0 ? "喜欢" : model.getLikes() + ""));
                                            icon.setImageResource(R.drawable.zan_image_01);
                                        }
                                    }
                                });
                    }
                    break;
                }
            }
        });

        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewH.setLayoutManager(centerLayoutManager);

        mAdapterH = new UserTraitsClassAdapter(null);
        mRecyclerViewH.setAdapter(mAdapterH);

        mAdapterH.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the chip that is already chosen sends no request. A new chip resets pageNum
            // to 1 and queries with that chip's class.
            if(choosePosition!= position){
                traitsClass = "全部".equals(mAdapterH.getData().get(position).getQualityClass()) ? null : mAdapterH.getData().get(position).getQualityClass();

                pageNum = 1;
                mUserDetailsNewViewModel.setTraitsList((BaseActivity) getActivity(), pageNum, pageSize, getArguments().getString("userId"), traitsClass);

                // Only the old and new chip items are flagged and redrawn. choosePosition then
                // moves, so the next tap is compared against the new chip.
                mAdapterH.getData().get(choosePosition).setChoose(false);
                mAdapterH.getData().get(position).setChoose(true);

                mAdapterH.notifyItemChanged(choosePosition);
                mAdapterH.notifyItemChanged(position);

                choosePosition = position;
            }

            // Scrolls to the tapped chip whether or not the selection changed.
            centerLayoutManager.smoothScrollToPosition(mRecyclerViewH, new RecyclerView.State(), position);
        });
    }


    UserDetailsNewViewModel mUserDetailsNewViewModel;
    UserTraitsListAdapter mAdapter;
    UserTraitsClassAdapter mAdapterH;
    @Override
    protected void initData() {
        //加载UI数据
        mUserDetailsNewViewModel = ViewModelProviders.of(getActivity()).get(UserDetailsNewViewModel.class);
        mUserDetailsNewViewModel.getUserDetailNewInfoEvent().observe(this, this::setUIData);
        //加载列表数据
        mUserDetailsNewViewModel.getListMutableLiveData().observe(this,list->{

            // The posted list replaces the adapter's whole data set; nothing is appended in this
            // fragment.
            mAdapter.setNewData(list);
            mAdapter.notifyDataSetChanged();

            // The load-more indicator is closed only for pages after the first, because only
            // onLoadMore raises pageNum above 1.
            if (pageNum > 1) {
                mRefreshLayout.finishLoadMore();
            }
        });

        // The first request asks for page 1 with no category filter, matching the preselected 全部
        // chip.
        mUserDetailsNewViewModel.setTraitsList((BaseActivity) getActivity(), pageNum, pageSize, getArguments().getString("userId"), null);


    }

    private void setUIData(UserDetailNewInfo userDetailNewInfo) {
        // The chip list is rebuilt from scratch: the 全部 entry comes first, already chosen,
        // followed by the categories from the profile's quality map.
        List<UserDetailNewInfo.DataBean.QualityMapBean.QualityCLassBean> list = new ArrayList<>();
        list.add(new UserDetailNewInfo.DataBean.QualityMapBean.QualityCLassBean("全部",true));
        list.addAll( userDetailNewInfo.getData().getQualityMap().getQualityCLass());
        mAdapterH.setNewData(list);
        Log.e(TAG, "UserTraitsListFragment ---  setUIData: "+userDetailNewInfo );
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.layout_recycler;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a network, the load-more ends as failed and pageNum stays unchanged.
        if (!ProjectUtils.checkNetWork(getContext())) {
            refreshLayout.finishLoadMore(false);
            return;
        }


        // pageNum is raised before the request, for example from 2 to 3. The current traitsClass
        // keeps the same filter for the next page.
        pageNum++;
        mUserDetailsNewViewModel.setTraitsList((BaseActivity) getActivity(), pageNum, pageSize, getArguments().getString("userId"), traitsClass);

    }
}
