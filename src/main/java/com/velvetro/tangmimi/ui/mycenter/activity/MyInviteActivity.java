/*
 * Shows the "my invites" screen as a ViewPager of two fragment pages linked to a SlidingTabLayout.
 * The tab titles come from a string-array resource, and the page count follows that array's
 * length. Callers use startActivity to pass an index that chooses the starting tab. The logo view
 * closes the screen.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.mycenter.fragment.MyInvite1Fragment;
import com.velvetro.tangmimi.ui.mycenter.fragment.MyInviteFragment;

/**
 * 说明: 我的邀请
 */
public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * code chooses the first tab shown; onCreateViewAfter replaces any value other than 0 or 1
     * with 0.
     */
    public static void startActivity(Context context, String strId, int code) {
        Intent intent = new Intent(context, MyInviteActivity.class);
        intent.putExtra("arg_tag", strId);
        intent.putExtra("arg_code", code);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected boolean toolbarIsEnable() {
        // The built-in toolbar is turned off, so the iv_logo view serves as the way back.
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The adapter must be set before setViewPager, because the tab layout builds its tabs from
        // the adapter's titles.
        mViewPager.setAdapter(new MyInviteFragmentTabAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.array_my_invite)));
        mTabLayout.setViewPager(mViewPager);

        int code = getIntent().getIntExtra("arg_code", 0);
        // Keeps only valid page indexes: 5 becomes 0, −1 becomes 0, and 1 stays 1.
        if (code > 1 || code < 0) {
            code = 0;
        }

        mViewPager.setCurrentItem(code);
    }

    @OnClick(R.id.iv_logo)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo:
                finish();
                break;
        }
    }

    /**
     * 说明:我的邀请
     */
    class MyInviteFragmentTabAdapter extends FragmentPagerAdapter {

        private String[] mTitles;

        /**
         * The titles array sets getCount, so it decides how many pages exist.
         */
        public MyInviteFragmentTabAdapter(FragmentManager fm, String... titles) {
            super(fm);
            mTitles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position past 1, for example a third title in the array, falls back to a
            // MyInviteFragment page.
            switch (position) {
                case 0:
                    return MyInviteFragment.newInstance();
                case 1:
                    return MyInvite1Fragment.newInstance();
                default:
                    return MyInviteFragment.newInstance();
            }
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
}
