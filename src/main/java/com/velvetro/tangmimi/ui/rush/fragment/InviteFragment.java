/*
 * Tab screen that pairs a sliding tab strip with a ViewPager of child fragments, titled from the
 * array_invite_tag string array. All wiring happens in initData, so initView stays empty.
 */
package com.velvetro.tangmimi.ui.rush.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseFragment;
import com.velvetro.tangmimi.ui.rush.adapter.InviteFragmentTabAdapter;

/**
 * 邀请
 */
public class InviteFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;


    public static InviteFragment newInstance() {
        Bundle args = new Bundle();
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        // The child fragment manager scopes the pages to this fragment. The adapter must be on the
        // pager before the next line, because the tab strip builds its tabs from the pager's
        // adapter.
        mViewPager.setAdapter(new InviteFragmentTabAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.array_invite_tag)));
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_invite;
    }
}
