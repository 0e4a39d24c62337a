/*
 * Pages fragments in a ViewPager. The page count and titles come from mTitles, and the page at
 * each position comes from fragmentList at the same index.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class UserDetailsNewTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> mTitles;

    public UserDetailsNewTabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.mTitles = mTitles;
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // A null title list yields zero pages. fragmentList must hold at least as many entries as
        // mTitles, because every index below this count is passed to getItem.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
