/*
 * Builds a confirm-style dialog from an inflated layout, with an optional title, a text message or
 * a custom content view, and up to two text buttons. Callers fill the Builder through chained
 * setters and then call creat(), which reads every field once to set up a new MyDialog, so setter
 * calls made afterwards do not change a dialog already built. Empty texts hide their parts of the
 * layout. Button taps pass the dialog and its button constant to the caller's
 * DialogInterface.OnClickListener without closing the dialog.
 */
package com.velvetro.tangmimi.widget;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.velvetro.tangmimi.R;

/**
 * Adds no behaviour of its own; the constructors forward to Dialog so that Builder can pick the
 * theme.
 */
public class MyDialog extends Dialog {
    public MyDialog(@NonNull Context context) {
        super(context);
    }

    public MyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected MyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context mContext;
        private String message;
        private String title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * Defaults to false, so unless the setter is called the built dialog does not cancel when
         * the user touches outside it.
         */
        private boolean cancel;

        private DialogInterface.OnClickListener positiveButtononClickListener;
        private DialogInterface.OnClickListener negativeButtononClickListener;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource overloads resolve text through the Builder's context when the setter runs,
         * not when creat() runs.
         */
        public Builder setMessage(int message) {
            this.message = (String) mContext.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) mContext.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener onClickListener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtononClickListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener onClickListener) {
            this.positiveButtonText = (String) mContext.getText(resId);
            this.positiveButtononClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener onClickListener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtononClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener onClickListener) {
            this.negativeButtonText = (String) mContext.getText(resId);
            this.negativeButtononClickListener = onClickListener;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * Each call inflates a fresh layout and builds a new dialog, so one Builder can produce
         * several separate dialogs with the same settings.
         */
        public MyDialog creat() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MyDialog dialog = new MyDialog(mContext, R.style.Dialog);
            View layout = inflater.inflate(R.layout.view_my_dialog, null);
            dialog.addContentView(layout, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty or null title hides the whole title row instead of showing a blank label.
            if (TextUtils.isEmpty(title)) {
                ((LinearLayout) layout.findViewById(R.id.lin_my_dialog_title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.tv_my_dialog_title)).setText(title);
            }
            dialog.setCanceledOnTouchOutside(cancel);
            TextView tv1 = layout.findViewById(R.id.tv_my_dialog_confirm);
            // A button appears only when its text is non-empty. With text but no listener it is
            // shown, but tapping it does nothing, and the dialog stays open.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                tv1.setText(positiveButtonText);
                if (positiveButtononClickListener != null) {
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener receives the dialog itself and must call dismiss() on
                            // it if the tap should close the dialog.
                            positiveButtononClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                tv1.setVisibility(View.GONE);
                // line_my_dialog is hidden whenever either button is absent, so a dialog with only
                // a positive button loses it as well.
                layout.findViewById(R.id.line_my_dialog).setVisibility(View.GONE);
            }
            TextView tv2 = layout.findViewById(R.id.tv_my_dialog_cancel);
            if (!TextUtils.isEmpty(negativeButtonText)) {
                tv2.setText(negativeButtonText);
                if (negativeButtononClickListener != null) {
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeButtononClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                tv2.setVisibility(View.GONE);
                layout.findViewById(R.id.line_my_dialog).setVisibility(View.GONE);
            }
            // A non-empty message takes precedence, and contentView is used only when the message
            // is empty. If both are unset, the layout's own message content stays.
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.tv_my_dialog_content)).setText(message);
            } else if (contentView != null) {
                LinearLayout messageView = (LinearLayout) layout.findViewById(R.id.lin_my_dialog_message);
                // The container's default children are removed, so the custom view replaces them
                // instead of being added next to them.
                messageView.removeAllViews();
                messageView.addView(contentView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
