/*
 * Pager adapter that serves pre-built RecommendFragment pages under the given titles. The number
 * of pages comes from the titles, and each position returns the fragment at the same index in the
 * list.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvetro.tangmimi.ui.home.fragment.RecommendFragment;

import java.util.List;

public class HomeFragmentTabAdapter extends FragmentPagerAdapter {
    List<RecommendFragment> mList;
    private   String[] mTitles;

    /**
     * The list must hold at least as many fragments as there are titles. Otherwise getItem throws
     * IndexOutOfBoundsException for the positions without a fragment.
     */
    public HomeFragmentTabAdapter(FragmentManager fm, List<RecommendFragment> list, String ... Titles) {
        super(fm);
        this.mList = list;
        this.mTitles = Titles;
    }



    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
