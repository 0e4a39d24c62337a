/*
 * Centre popup that reuses the shared message-dialog layout with a fixed title and message about
 * why verification is asked for. Its OK button is relabelled and closes the popup.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velvetro.tangmimi.R;

/**
 * Centre popup explaining why the app asks for verification. Its button closes it.
 */
public class WhyAuthDialog extends CenterPopupView {

    public WhyAuthDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_message_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.dlg_title)).setText("为什么要认证？");
        ((TextView) findViewById(R.id.dlg_message)).setText("认证可以证明你是真人，保护你和对方的安全；认证用户更容易获得回复。");
        // With cancel hidden, OK is the only action, and it dismisses the popup.
        findViewById(R.id.dlg_cancel).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.dlg_ok)).setText("知道了");
        findViewById(R.id.dlg_ok).setOnClickListener(v -> dismiss());
    }
}
