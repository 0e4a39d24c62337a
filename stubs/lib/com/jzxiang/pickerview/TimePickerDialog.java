/*
 * Shows the platform date dialog bounded by the builder's minimum and maximum times and opening on
 * its current time, then reports the confirmed day to the callback.
 */
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Stand-in for TimePickerDialog 1.0.1: a DialogFragment (show(FragmentManager, tag)) offering a
 * day between the min and max times, opening on the current time; confirming reports the chosen
 * day (at the current time's hour and minute) to the callback. Wheel styling and the Type (only
 * date types are offered) are accepted and not used.
 */
public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;
    private String title;
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds = System.currentTimeMillis();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar current = Calendar.getInstance();
        current.setTimeInMillis(currentMillseconds);
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar chosen = (Calendar) current.clone();
            chosen.set(year, month, day);
            if (callBack != null) {
                callBack.onDateSet(TimePickerDialog.this, chosen.getTimeInMillis());
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        if (minMillseconds > 0) {
            dialog.getDatePicker().setMinDate(minMillseconds);
        }
        if (maxMillseconds > 0) {
            dialog.getDatePicker().setMaxDate(maxMillseconds);
        }
        if (title != null) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    /** Collects the dialog's options. */
    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        /**
         * The cancel and confirm labels and cyclic scrolling are ignored here, so the platform
         * dialog keeps its own buttons, unlike the library, whose builder applies them.
         */
        public Builder setCancelStringId(String cancel) {
            return this;
        }

        public Builder setSureStringId(String sure) {
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            return this;
        }

        public Builder setType(Type type) {
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
