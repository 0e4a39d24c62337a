/*
 * Feeds a ViewPager from a list the caller builds, with page i showing fragments.get(i). The page
 * count is read from the list each time the pager asks. The fragment manager keeps each fragment
 * once it has been created.
 */
package com.velvetro.tangmimi.ui.mycenter.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each.
 */
public class MultiplexFramentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MultiplexFramentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the visible page's fragment reaches RESUMED; the other created pages stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Kept by reference, not copied, so the caller's later edits to the list show up here, but
        // the pager only notices them after notifyDataSetChanged.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet; afterwards it reuses the existing one, so replacing a list entry may not change the
        // page shown.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
