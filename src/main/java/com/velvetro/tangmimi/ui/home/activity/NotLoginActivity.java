/*
 * Shows the activity_not_login layout and adds no behavior of its own beyond BaseActivity.
 */
package com.velvetro.tangmimi.ui.home.activity;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;

public class NotLoginActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_not_login;
    }

}
