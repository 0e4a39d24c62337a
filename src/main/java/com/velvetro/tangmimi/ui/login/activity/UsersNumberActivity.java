/*
 * Shows a screen for a User object and, when the next button is pressed, passes that User to
 * ChooseNewTraitsListActivity and closes itself. startActivity stores the user as a Serializable
 * extra under "arg_tag", and onCreateViewAfter reads it back; mUser is null if the extra is
 * missing.
 */
package com.velvetro.tangmimi.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;
import com.velvetro.tangmimi.ui.login.model.User;

public class UsersNumberActivity extends BaseActivity {

    private User mUser;

    public static void startActivity(Context pContext, User user) {
        Intent intent = new Intent(pContext, UsersNumberActivity.class);
        // The key must match the one read in onCreateViewAfter, and because that read uses
        // getSerializableExtra with a cast, User travels as a Serializable.
        intent.putExtra("arg_tag", user);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        mUser = (User) getIntent().getSerializableExtra("arg_tag");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_users_number;
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        // Only tv_next is routed here by the binding, but the id check keeps any other view from
        // starting the next screen.
        if (view.getId() == R.id.tv_next) {
            ChooseNewTraitsListActivity.start(this, mUser);
            // Finishing after the start means back from the next screen skips this one.
            finish();
        }
    }
}
