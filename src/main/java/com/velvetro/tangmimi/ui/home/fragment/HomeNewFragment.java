/*
 * Builds the home screen: a tabbed pager of child fragments driven by a sliding tab strip, an
 * image banner with two local pictures, a three-column grid of six fixed cities, and a toolbar
 * that fades in as the app bar collapses. All the wiring happens once in initView, after the view
 * fields have been bound. Tapping a city opens the invitation list for that city. Back presses and
 * selected activity results are passed down to fragments held by the child fragment manager.
 * onBackPressed is a plain public method, so it only runs when a caller such as the hosting
 * activity invokes it.
 */
package com.velvetro.tangmimi.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.ui.home.adapter.HomeNewFragmentAdapter;
import com.velvetro.tangmimi.ui.rush.activity.TravelInvitationListActivity;
import com.velvetro.tangmimi.ui.rush.adapter.TravelCityAdapter;
import com.velvetro.tangmimi.ui.rush.model.ChickCityModel;
import com.velvetro.tangmimi.ui.track.fragment.TrackRecommendFragment;
import com.velvetro.tangmimi.util.AllUtils;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment {
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    XBanner mBanner;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerViewCity;

    /**
     * Built with the child fragment manager, so its pages are the child fragments that
     * onBackPressed and onActivityResult later search.
     */
    HomeNewFragmentAdapter adapter;

    @Override
    protected int getRootViewLayout() {
        return R.layout.home_new_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).
                statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(View view) {

        adapter = new HomeNewFragmentAdapter(getChildFragmentManager(),getResources().getStringArray(R.array.array_home_new_tag));
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        // Must come after setAdapter, because the tab strip takes its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(mViewPager);

        mBanner.setPointsIsVisible(true);
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
        // Each add inserts at index 0, so the final order is banner_2 then banner_1. The positions
        // passed to loadBanner index this same list.
        ArrayList<Integer> bannerList = new ArrayList<>();
        bannerList.add(0, R.mipmap.banner_1);
        bannerList.add(0, R.mipmap.banner_2);
        mBanner.setBannerData(R.layout.item_home_banner_1, bannerList);
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner xBanner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.iv_banner);
                // Glide is bound to the activity here, so the load follows the activity's
                // lifecycle rather than this fragment's.
                Glide.with(getActivity()).load(bannerList.get(position)).into(imageView);
            }
        });

            // 5dp is converted to pixels once and captured by the decoration below.
            final int  dpPadding = AllUtils.dp2px(getContext(), 5);
            recyclerViewCity.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every side of every city cell gets the same inset, so two neighbouring cells
                    // end up 10dp apart (5dp each) while the outer edges keep 5dp.
                    outRect.bottom = dpPadding;
                    outRect.top = dpPadding;
                    outRect.left = dpPadding;
                    outRect.right = dpPadding;
                }
            });

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and reaches minus the total
                // scroll range when it is fully collapsed. Only those two ends change the alpha,
                // so during a partial scroll the toolbar keeps whatever alpha it had last.
                if (verticalOffset  == 0){
                    toolbar.setAlpha(0);
                }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                    toolbar.setAlpha(1);
                }
            }
        });
        // Six fixed cities, shown three per row by the GridLayoutManager below, make two rows.
        ArrayList<ChickCityModel> list1 = new ArrayList<>();
        list1.add(new ChickCityModel(R.mipmap.travel_citye_shangahai, "上海"));
        list1.add(new ChickCityModel(R.mipmap.travel_citye_chengdu, "成都"));
        list1.add(new ChickCityModel(R.mipmap.travel_citye_beijin, "北京"));
        list1.add(new ChickCityModel(R.mipmap.travel_citye_hangzhou, "杭州"));
        list1.add(new ChickCityModel(R.mipmap.travel_citye_shenzhen, "深圳"));
        list1.add(new ChickCityModel(R.mipmap.travel_citye_lijiang, "丽江"));


        TravelCityAdapter travelCityAdapter = new TravelCityAdapter(list1);
        recyclerViewCity.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerViewCity.setAdapter(travelCityAdapter);
        travelCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's city name is what the invitation list is opened for.
                ChickCityModel item = travelCityAdapter.getItem(position);
                TravelInvitationListActivity.startActivity(getActivity(), item.getCity());
            }
        });
    }


    /**
     * Returns true as soon as any TrackRecommendFragment among the child fragments consumes the
     * back press, and false if none does, leaving the caller to handle it. Child fragments of
     * other types are never asked.
     */
    public boolean onBackPressed(){
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null){
            return false;
        }
        for (int i = 0; i <fragments.size() ; i++) {
            if (fragments.get(i) instanceof TrackRecommendFragment) {
                if (((TrackRecommendFragment) fragments.get(i)).onBackPressed()){
                        return true;
                    }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request codes 1000 and 1002 that also carry RESULT_OK are forwarded,
        // and only to the first child fragment in the manager's list; other children never receive
        // them.
        if (requestCode == 1000 || requestCode == 1002){
            if (resultCode == Activity.RESULT_OK && getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0){
                getChildFragmentManager().getFragments().get(0).onActivityResult(requestCode,resultCode,data);
            }
        }
    }
}
