package com.velvetro.tangmimi.ui.login.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvetro.tangmimi.ui.mycenter.view.MultiplexFramentAdapter;

import java.util.List;

/**
 * Pager adapter over the guide's fragments, one page each (the same as MultiplexFramentAdapter).
 */
public class MyFragmentPagerAdapter extends MultiplexFramentAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
