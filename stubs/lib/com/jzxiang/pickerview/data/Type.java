package com.jzxiang.pickerview.data;

/**
 * Stand-in for TimePickerDialog 1.0.1: which fields the dialog picks.
 */
public enum Type {
    YEAR_MONTH_DAY
}
