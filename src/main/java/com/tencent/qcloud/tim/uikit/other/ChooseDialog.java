/*
 * Modal confirmation dialog with a message, a submit button and a cancel button. The caller passes
 * the message, the submit label, a warning flag and a listener. onCreate fills the layout and
 * wires the buttons. Cancel only dismisses the dialog. Submit dismisses it and then notifies the
 * listener. The warning flag restyles the submit button when the dialog is created.
 */
package com.tencent.qcloud.tim.uikit.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;

public class ChooseDialog extends Dialog {


    DefaultInfoDialog.BackListener backListener;

    private String content;

    private String submitText;

    /**
     * Checked only in onCreate, so it must be set before the dialog is first shown; changing it
     * afterwards has no effect.
     */
    private boolean isShowWarning = false;

    Context context;

    public ChooseDialog(@NonNull Context context, String content, String submitText, boolean isShowWarning, DefaultInfoDialog.BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.context = context;
        this.content = content;
        this.submitText = submitText;
        this.isShowWarning = isShowWarning;
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_dialog);
        ((TextView) findViewById(R.id.content)).setText(content);
        ((TextView) findViewById(R.id.submit)).setText(submitText);
        // In warning mode the submit button loses its background drawable and gets a fixed warning
        // text color instead.
        if (isShowWarning) {
            ((TextView) findViewById(R.id.submit)).setBackground(null);
            ((TextView) findViewById(R.id.submit)).setTextColor(ContextCompat.getColor(context, R.color.color_FE667A));
        }
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

    }

    /**
     * The dialog is dismissed before the listener runs, so the callback can open another dialog
     * without this one still on top. A null listener is allowed and just closes the dialog.
     */
    private void submit() {
        dismiss();
        if (backListener != null) backListener.back();
    }


}
