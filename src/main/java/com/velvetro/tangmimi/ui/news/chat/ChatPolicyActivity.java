/*
 * Screen that only shows the chat policy layout through BaseActivity's layout hook.
 */
package com.velvetro.tangmimi.ui.news.chat;

import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;

public class ChatPolicyActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_chat_policy;
    }
}
