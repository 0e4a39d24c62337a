/*
 * Pager adapter that creates its pages on demand by position. Position 0 is the track page,
 * position 1 is the travel invitation page and every later position is the appointment page. The
 * page count and titles come from the varargs titles.
 */
package com.velvetro.tangmimi.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvetro.tangmimi.ui.rush.fragment.AppointmentFragment;
import com.velvetro.tangmimi.ui.rush.fragment.TravelInvitationFragment;
import com.velvetro.tangmimi.ui.track.fragment.TrackFragment;

public class HomeNewFragmentAdapter extends FragmentPagerAdapter {
    private   String[] mTitles;

    public HomeNewFragmentAdapter(FragmentManager fm,  String ... Titles) {
        super(fm);
        this.mTitles = Titles;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment homeFragment = null;
        // Every position from 2 up gets a new AppointmentFragment, so with four titles both
        // position 2 and position 3 show that page. FragmentPagerAdapter calls getItem only when
        // that page's fragment is not already in the FragmentManager, which is why a new instance
        // is created here each time.
        switch (position){
            case 0:
                homeFragment = new TrackFragment();
                break;
            case 1:
                homeFragment = TravelInvitationFragment.newInstance();
                break;
            default:
                homeFragment = AppointmentFragment.newInstance();
                break;
        }
        return homeFragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }
}
