/*
 * Dialog whose close icon and cancel area only dismiss it. The submit button goes through
 * submit(), which dismisses and then calls the optional BackListener.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;

public class VideoAuthenticationDialog extends Dialog {

    BackListener backListener;
    Context context;

    public VideoAuthenticationDialog(@NonNull Context context, BackListener backListener) {
        // Uses the shared my_dialog_theme1 style, as the other dialogs in this package do.
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_authentication);
        ((ImageView) findViewById(R.id.close)).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.ll_cancel).setOnClickListener(view -> {
            dismiss();
        });
        ((TextView) findViewById(R.id.submit)).setOnClickListener(view -> {
            submit();
        });
    }

    private void submit() {
        dismiss();
        // A null listener is allowed; submit then only closes the dialog.
        if (backListener != null) {
            backListener.back();
        }
    }

    public interface BackListener {
        void back();
    }
}
