/*
 * Supplies the pages of a two-tab pager: position 0 creates a travel invitation page and position
 * 1 an appointment page. The number of pages and their titles come from the titles given to the
 * constructor.
 */
package com.velvetro.tangmimi.ui.rush.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvetro.tangmimi.ui.rush.fragment.AppointmentFragment;
import com.velvetro.tangmimi.ui.rush.fragment.TravelInvitationFragment;

public class InviteFragmentTabAdapter extends FragmentPagerAdapter {

    private String[] mTitles;

    public InviteFragmentTabAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = TravelInvitationFragment.newInstance();
                break;
            case 1:
                fragment = AppointmentFragment.newInstance();
                break;
            default:
                fragment = TravelInvitationFragment.newInstance();
        }
        return fragment;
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
