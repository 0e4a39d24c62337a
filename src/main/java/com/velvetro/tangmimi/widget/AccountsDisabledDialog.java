/*
 * Shows a notice with a fixed title, the given message and a single acknowledge button, all filled
 * in when the dialog is first shown.
 */
package com.velvetro.tangmimi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvetro.tangmimi.R;

/**
 * Tells the user that the account or the device is frozen. Only its button closes it.
 */
public class AccountsDisabledDialog extends Dialog {

    private final String message;

    public AccountsDisabledDialog(Activity activity, String message) {
        super(activity);
        this.message = message;
        // Because it is not cancelable, the back key and touches outside do nothing; only the
        // button's dismiss closes it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_message_dialog);
        ((TextView) findViewById(R.id.dlg_title)).setText("提示");
        ((TextView) findViewById(R.id.dlg_message)).setText(message);
        // The shared message layout's cancel button is hidden, which leaves one button.
        findViewById(R.id.dlg_cancel).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.dlg_ok)).setText("知道了");
        findViewById(R.id.dlg_ok).setOnClickListener(v -> dismiss());
    }
}
