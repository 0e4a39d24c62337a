/*
 * Shows a three-page guide for a user passed in the launch intent, then hands that user on when
 * the final button is tapped. onReceiveRequestIntent stores the user. onCreateViewAfter fills a
 * pager with three guide fragments and links the page indicator to it. Page changes show the next
 * button only on the last page, and tapping it passes the stored user to AllUtils.startByUser and
 * closes this screen.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.login.adapter.MyFragmentPagerAdapter;
import com.velvetro.tangmimi.ui.login.fragment.MaleGuideFragment1;
import com.velvetro.tangmimi.ui.login.model.User;
import com.velvetro.tangmimi.util.AllUtils;
import com.velvetro.tangmimi.widget.CuteIndicator;

import java.util.ArrayList;
import java.util.List;

public class MaleGuideActivity extends BaseActivity {

    /**
     * Puts the user in a serializable extra under "arg_tag", the same key that
     * onReceiveRequestIntent reads back.
     */
    public static void startActivity(Context context, User user) {
        Intent intent = new Intent(context, MaleGuideActivity.class);
        intent.putExtra("arg_tag", user);
        ActivityUtils.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CuteIndicator mCuteIndicator;
    @BindView(R.id.next)
    LinearLayout next;

    private User mUser;

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        // This is null if the launcher passed no such extra, and the cast fails if the extra is
        // not a User.
        mUser = (User) intent.getSerializableExtra("arg_tag");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_male_guide;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    MyFragmentPagerAdapter myFragmentPagerAdapter;
    private int position = 1;

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        List<Fragment> fragmentList = new ArrayList<>();
        // Each fragment gets its page number and a callback. Pages 1 and 2 move the pager to
        // 0-based index 1 and 2, the next page, and the third page's callback does nothing because
        // it is the last.
        MaleGuideFragment1 guideFragment1 = new MaleGuideFragment1(1, () -> mViewPager.setCurrentItem(1));
        MaleGuideFragment1 guideFragment2 = new MaleGuideFragment1(2, () -> mViewPager.setCurrentItem(2));
        MaleGuideFragment1 guideFragment3 = new MaleGuideFragment1(3, () -> {
        });
        fragmentList.add(guideFragment1);
        fragmentList.add(guideFragment2);
        fragmentList.add(guideFragment3);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        // The indicator is linked after the adapter is set, so the pager already holds its three
        // pages.
        mCuteIndicator.setupWithViewPager(mViewPager);
    }

    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        // Index 2 is the third and last page, where the indicator is hidden and the next button
        // shown; any other page does the reverse.
        if (position == 2) {
            mCuteIndicator.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            // Grows the button from zero to full size about its own centre (pivot 0.5, 0.5
            // relative to itself) over 300 ms.
            Animation mShowAction = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mShowAction.setDuration(300);
            next.startAnimation(mShowAction);
        } else {
            mCuteIndicator.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.next})
    public void onClick(View v) {
        if (v.getId() == R.id.next) {
            // mUser is null here if the intent carried no user.
            AllUtils.startByUser(mUser, this);
            finish();
        }
    }
}
