package com.velvetro.tangmimi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the dynamic editor; a plain EditText here.
 */
public class REditText extends AppCompatEditText {

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
