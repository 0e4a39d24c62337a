/*
 * Fills the shared message layout with only a message and one button. The content view is set in
 * the constructor so that create() can look up and configure its views before the dialog is shown.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.velvetro.tangmimi.R;

/**
 * Message dialog with one button, made through {@link Builder}. The button calls its listener with
 * BUTTON_NEGATIVE; the listener decides whether to dismiss.
 */
public class DefaultDialog extends Dialog {

    private DefaultDialog(Context context) {
        super(context);
        setContentView(R.layout.widget_message_dialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * Values left unset stay null, so the message or the button text then shows empty.
         */
        private String message, negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current fields.
         */
        public DefaultDialog create() {
            DefaultDialog dialog = new DefaultDialog(context);
            dialog.findViewById(R.id.dlg_title).setVisibility(View.GONE);
            dialog.findViewById(R.id.dlg_cancel).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.dlg_message)).setText(message);
            TextView button = dialog.findViewById(R.id.dlg_ok);
            button.setText(negativeText);
            // Without a listener the tap just dismisses. With one, the dialog itself is passed in,
            // so the listener can dismiss it.
            button.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
