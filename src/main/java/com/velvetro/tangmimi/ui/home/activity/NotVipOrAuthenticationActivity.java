/*
 * Shows the activity_not_vip_aut layout; onCreateViewAfter only defers to BaseActivity, so the
 * screen adds no behavior of its own.
 */
package com.velvetro.tangmimi.ui.home.activity;

import android.os.Bundle;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;

public class NotVipOrAuthenticationActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_not_vip_aut;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
    }
}
