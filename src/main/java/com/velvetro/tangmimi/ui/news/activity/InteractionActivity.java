/*
 * Builds the interaction-notices screen: a pager holding two fragments and a tab strip above it.
 * The adapter pairs each fragment with a title from TITLES by position. The tab strip is attached
 * last because it builds its tabs from the adapter. The fragment order and the title order must
 * stay the same.
 */
package com.velvetro.tangmimi.ui.news.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.mycenter.view.MultiplexFramentAdapter;
import com.velvetro.tangmimi.ui.news.fragment.InteractionApplyFragment;
import com.velvetro.tangmimi.ui.news.fragment.InteractionHelloFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Interaction notices (互动消息): two tabs, the hellos received and the applications for contact
 * details.
 */
public class InteractionActivity extends BaseActivity {

    /**
     * Index 0 is the hello fragment and 1 the apply fragment; adding a page without a title here
     * makes getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"打招呼", "联系方式申请"};

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_interaction;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter("互动消息");
        // The order of adds sets the page positions that TITLES indexes.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InteractionHelloFragment());
        fragments.add(new InteractionApplyFragment());
        ViewPager viewPager = findViewById(R.id.vp_interaction);
        // An anonymous subclass supplies the page titles, which the base adapter does not.
        viewPager.setAdapter(new MultiplexFramentAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Attached after the adapter, whose titles it reads.
        ((SlidingTabLayout) findViewById(R.id.tab_interaction)).setViewPager(viewPager);
    }
}
