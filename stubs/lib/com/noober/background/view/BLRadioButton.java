package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Stand-in for BackgroundLibrary's BLRadioButton: a plain RadioButton (the library's bl_*
 * background attributes are not read).
 */
public class BLRadioButton extends RadioButton {

    public BLRadioButton(Context context) {
        super(context);
    }

    public BLRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
