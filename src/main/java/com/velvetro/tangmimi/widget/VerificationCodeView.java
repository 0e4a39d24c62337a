/*
 * Shows a typed code as single digits in a row of boxes laid over an EditText whose own text and
 * cursor are hidden. Every edit reaches onInput through the field's afterTextChanged. onInput
 * copies each character into its box, then compares the new length with lastLength to tell the
 * listener whether a digit was added or removed. Because the boxes are drawn over the field, taps
 * fall through to the EditText, which holds the real value that getInputContent returns.
 */
package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: {@link #CODE_LENGTH} boxes, one digit each, over one field with invisible text
 * that takes the typing.
 * The listener hears each typed digit, each deletion, and inputSuccess once all boxes are filled.
 */
public class VerificationCodeView extends FrameLayout {

    /**
     * The same constant sets the number of boxes, the field's length filter and the length at
     * which inputSuccess fires.
     */
    public static final int CODE_LENGTH = 4;

    private final EditText input;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener listener;
    /**
     * Length seen by the previous onInput call; it starts at 0 and is the only way to tell typing
     * from deleting.
     */
    private int lastLength;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            // Width 0 with weight 1 splits the row's width equally among the boxes.
            row.addView(boxes[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The field can never hold more digits than there are boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setCursorVisible(false);
        // The digits stay invisible in the field and are visible only in the boxes above it.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInput(s.toString());
            }
        });
        // The boxes are not clickable, so taps on them reach the field underneath.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The row is added after the field, so it is drawn on top.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onInput(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        int previous = lastLength;
        // This is updated before the listener check, so a listener set later still compares
        // against the true previous length.
        lastLength = code.length();
        if (listener == null) return;
        // The listener hears one call per change, not one per character. Pasting "12" into an
        // empty field gives one inputComplete. Replacing a digit in place leaves the length the
        // same, so no call is made. Going from 3 to 4 digits gives inputComplete and then
        // inputSuccess.
        if (code.length() < previous) {
            listener.deleteContent();
        } else if (code.length() > previous) {
            listener.inputComplete();
            if (code.length() == CODE_LENGTH) listener.inputSuccess();
        }
    }

    public String getInputContent() {
        return input.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public interface InputCompleteListener {
        /** A digit was typed. */
        void inputComplete();

        /** A digit was deleted. */
        void deleteContent();

        /** All digits are filled. */
        void inputSuccess();
    }
}
