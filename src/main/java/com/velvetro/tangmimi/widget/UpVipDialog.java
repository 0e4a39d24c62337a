/*
 * Dialog showing the upgrade layout. Its update button closes the dialog and then notifies the
 * BackListener given at construction.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;

public class UpVipDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private BackListener listener;

    public UpVipDialog( @NonNull Context context, BackListener listener) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_up_vip);
        // The update button is the only view wired, so onClick sees only that id.
        findViewById(R.id.btn_update_version).setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_update_version) {
            dismiss();
            // Runs after dismiss, so the listener acts while the dialog is already closing.
            listener.back();
        }
    }

    public interface BackListener{
        void back();
    }
}
