/*
 * Shows a tabbed screen where a string array resource supplies the tab titles, the pager adapter
 * maps each position to a fragment, and the sliding tab layout mirrors the pager.
 * onCreateViewAfter calls init once the base setup has run. init must give the ViewPager its
 * adapter before linking the tab layout, because the tabs are built from that adapter's page count
 * and titles.
 */
package com.velvetro.tangmimi.ui.news.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.news.fragment.InformationFragment;
import com.velvetro.tangmimi.ui.news.fragment.InterestedFragment;

public class ApplicationInformationActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_application_information;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        init();
    }

    private void init() {
        // The number of pages is the length of this title array, so adding an entry adds a page:
        // its title comes from the array and its fragment from getItem.
        mViewPager.setAdapter(new ApplicationInformationTabAdapter(getSupportFragmentManager(),getResources().getStringArray(R.array.array_sys_lx_tag)));
        mTabLayout.setViewPager(mViewPager);
    }

    public class ApplicationInformationTabAdapter extends FragmentPagerAdapter {
        private String[] mTitles;

        public ApplicationInformationTabAdapter(FragmentManager fragmentManager, String... titles) {
            super(fragmentManager);
            mTitles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return new InformationFragment();
                case 1:
                    return new InterestedFragment();
                default:
                    return new InformationFragment();
            }
        }


        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by page position, so the tab labels stay aligned with getCount.
            return mTitles[position];
        }

    }
}
