package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView 4.x: receives the chosen date when the user confirms.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
