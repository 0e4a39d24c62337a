/*
 * Confirm/cancel dialog that shows a message and a custom confirm label, optionally coloring one
 * character range of the message. Either constructor stores the values, and onCreate applies them.
 * The highlight is used only when both indices are set. Confirm dismisses and then calls
 * DefaultInfoDialog.BackListener.back if one was given; cancel only dismisses.
 */
package com.velvetro.tangmimi.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velvetro.tangmimi.R;

public class ChooseDialog extends Dialog {
    Context context;

    private       String content, submitText;
    private boolean isShowWarning = false;

    /**
     * -1 means no highlight, and the shorter constructor leaves both at -1. The indices are
     * half-open character offsets into content and need 0 <= startIndex <= endIndex <=
     * content.length(), or setSpan throws.
     */
    private int startIndex = -1;
    private int endIndex   = -1;

    DefaultInfoDialog.BackListener backListener;

    public ChooseDialog(@NonNull Context context, String content, String submitText, boolean isShowWarning, DefaultInfoDialog.BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.context   = context;
        this.content   = content;
        this.submitText     = submitText;
        this.isShowWarning  = isShowWarning;
        this.backListener = backListener;
    }

    public ChooseDialog(@NonNull Context context, String content, String submitText, boolean isShowWarning, int startIndex, int endIndex, DefaultInfoDialog.BackListener backListener) {
        super(context, R.style.my_dialog_theme1);
        this.context   = context;
        this.content   = content;
        this.submitText     = submitText;
        this.isShowWarning  = isShowWarning;
        this.startIndex     = startIndex;
        this.endIndex       = endIndex;
        this.backListener = backListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_dialog);
        if (startIndex != -1 && endIndex != -1) {//存在需要高亮的文字下标
            SpannableStringBuilder builder    = new SpannableStringBuilder(content);
            // Example: content "Pay 50 coins" with startIndex 4 and endIndex 6 colors "50" with
            // coinStyle and the text before and after with textStyle.
            ForegroundColorSpan     coinStyle = new ForegroundColorSpan(Color.parseColor("#3cccc0"));
            ForegroundColorSpan     textStyle = new ForegroundColorSpan(Color.parseColor("#333333"));
            builder.setSpan(textStyle, 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            builder.setSpan(coinStyle, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Setting the same span object a second time would move its range rather than add one,
            // so wrap makes a separate span for the tail.
            builder.setSpan(CharacterStyle.wrap(textStyle), endIndex, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ((TextView) findViewById(R.id.content)).setText(builder);
        } else {
            ((TextView) findViewById(R.id.content)).setText(content);
        }

        ((TextView) findViewById(R.id.submit)).setText(submitText);
        // Warning mode removes the confirm button's background and shows its text in color_FE667A.
        if (isShowWarning) {
            ((TextView) findViewById(R.id.submit)).setBackground(null);
            ((TextView) findViewById(R.id.submit)).setTextColor(ContextCompat.getColor(context, R.color.color_FE667A));
        }

        findViewById(R.id.cancel).setOnClickListener(view -> {//取消
            dismiss();
        });

        findViewById(R.id.submit).setOnClickListener(view -> {//确定
            submit();
        });

    }

    /**
     * Dismisses first, so the dialog is already closing when back runs; with a null listener
     * confirm acts like cancel.
     */
    private void submit() {
        dismiss();
        if (backListener != null) {
            backListener.back();
        }
    }
}
