package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Stand-in for Android-PickerView 4.x: up to three option columns (NumberPickers) in a bottom
 * dialog. {@link #setPicker} links the columns (column 2 holds one list per column-1 item);
 * {@link #setNPicker} keeps them independent. Items show their getPickerViewText() if they have
 * one, else their String value. Confirm reports the chosen indexes.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] selected = new int[3];
    private boolean linked;
    private List<T> options1;
    private List<?> options2;
    private List<?> options3;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** The indexes selected when the picker opens. */
    public void setSelectOptions(int option1, int option2, int option3) {
        // Only stored in this stub, and the wheels pick it up when show builds them; the library
        // also moves the wheels at once if they already exist.
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    /** Linked columns: options2.get(i) is column 2 for column-1 item i (likewise options3.get(i).get(j)). */
    public void setPicker(List<T> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        // Only stored in this stub until show builds the wheels; the library passes new lists to
        // its wheels at once.
        this.linked = true;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /** Independent columns; null columns are left out. */
    public void setNPicker(List<T> options1, List<?> options2, List<?> options3) {
        this.linked = false;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(0, dp(8), 0, dp(8));
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            final int column = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[column] = newVal;
                if (linked && column < 2) {
                    for (int c = column + 1; c < 3; c++) {
                        selected[c] = 0;
                    }
                    fillColumns(column + 1);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        fillColumns(0);
        return row;
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener != null) {
            listener.onOptionsSelect(selected[0], selected[1], selected[2], submitView);
        }
    }

    /** Refills columns from..2 with the items that apply to the current selection. */
    private void fillColumns(int from) {
        for (int c = from; c < 3; c++) {
            fill(wheels[c], columnItems(c), c);
        }
    }

    private List<?> columnItems(int column) {
        if (column == 0) {
            return options1;
        }
        List<?> items = column == 1 ? options2 : options3;
        if (!linked || items == null) {
            return items;
        }
        Object level = items;
        for (int c = 0; c < column; c++) {
            List<?> list = (List<?>) level;
            if (selected[c] >= list.size()) {
                return null;
            }
            level = list.get(selected[c]);
            if (!(level instanceof List)) {
                return null;
            }
        }
        return (List<?>) level;
    }

    private void fill(NumberPicker wheel, List<?> items, int column) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            selected[column] = 0;
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        selected[column] = Math.max(0, Math.min(selected[column], labels.length - 1));
        wheel.setValue(selected[column]);
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Here any item with a public no-argument getPickerViewText is called through
            // reflection; the library calls it only on items that implement its IPickerViewData
            // interface and uses toString for all others.
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
