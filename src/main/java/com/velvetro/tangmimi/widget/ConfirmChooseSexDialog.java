/*
 * Two-button confirmation dialog built from dialog_confirm_choose_sex. tv_confirm dismisses and
 * then calls the nested BackListener if one was passed; tv_cancel only dismisses.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velvetro.tangmimi.R;

public class ConfirmChooseSexDialog extends Dialog {

    BackListener backListener;

    public ConfirmChooseSexDialog(@NonNull Context context, BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_choose_sex);

        findViewById(R.id.tv_confirm).setOnClickListener(view -> confirm());
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
    }

    /**
     * With a null listener, confirm behaves the same as cancel.
     */
    private void confirm() {
        dismiss();
        if (backListener != null) {
            backListener.back();
        }
    }

    public interface BackListener {
        void back();
    }
}
