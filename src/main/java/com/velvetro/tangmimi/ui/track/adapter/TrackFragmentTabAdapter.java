/*
 * Supplies the pages and titles for a tabbed pager. Each position gets a TrackRecommendFragment
 * from newInstance with a fixed key: 0 gives "all", 1 gives "top", 2 gives "follow", and any other
 * position falls back to "top". The page count and the tab titles both come from the title array
 * passed to the constructor.
 */
package com.velvetro.tangmimi.ui.track.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvetro.tangmimi.ui.track.fragment.TrackRecommendFragment;

public class TrackFragmentTabAdapter extends FragmentPagerAdapter {

    private String[] mTitles;

    public TrackFragmentTabAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TrackRecommendFragment fragment;
        switch (position) {
            case 0:
                fragment = TrackRecommendFragment.newInstance("all");
                break;
            case 1:
                fragment = TrackRecommendFragment.newInstance("top");
                break;
            case 2:
                fragment = TrackRecommendFragment.newInstance("follow");
                break;
            default:
                fragment = TrackRecommendFragment.newInstance("top");
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the titles array. With four titles, the fourth page would come
        // from the default branch and show "top".
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
