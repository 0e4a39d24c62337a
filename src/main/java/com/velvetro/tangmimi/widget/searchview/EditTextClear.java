/*
 * Edit field that shows the platform clear icon as its end compound drawable only while it holds
 * text. A text watcher toggles the icon after every change. onTouchEvent treats a finger lifted
 * within the icon's width of the right padding as a tap on the icon and empties the field.
 */
package com.velvetro.tangmimi.widget.searchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Search field with a clear button at its end, shown while it holds text; tapping the button
 * empties the field.
 */
public class EditTextClear extends AppCompatEditText {

    private final Drawable clear;

    public EditTextClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the bounds as given, so they are set here at 1.5 times the
        // text size; 40px text gives a 60px icon.
        clear.setBounds(0, 0, (int) getTextSize() * 3 / 2, (int) getTextSize() * 3 / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        // Text set from XML arrives in the super constructor, before the watcher exists, so the
        // icon is updated once by hand.
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // The other three compound drawables are kept as they are.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clear : null, d[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // Emptying the field fires the watcher, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
