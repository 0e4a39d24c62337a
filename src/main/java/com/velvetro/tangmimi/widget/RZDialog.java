/*
 * Dialog with a single start button that closes the dialog and notifies a Listener. onCreate
 * inflates the layout and registers this dialog as the button's click handler.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;

public class RZDialog extends Dialog implements View.OnClickListener {
    Context context;
    Listener listener;

    public RZDialog(@NonNull Context context, Listener l) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.listener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rz);
        findViewById(R.id.start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before checking the view id, so any view using this handler closes the dialog,
        // and only start triggers the callback.
        dismiss();
        switch (v.getId()) {
            case R.id.start:
                if (listener != null) {
                    listener.start();
                }
                break;
        }
    }

    public interface Listener {
        void start();
    }
}
