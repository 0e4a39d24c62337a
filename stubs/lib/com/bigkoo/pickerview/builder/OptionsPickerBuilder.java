package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for Android-PickerView 4.x: builds an {@link OptionsPickerView}. Title-bar colours,
 * title and preselection are applied; wheel styling (text / divider colours, label centring)
 * is accepted and left to the platform NumberPicker.
 */
public class OptionsPickerBuilder {
    private final OptionsPickerView<Object> view;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        view = new OptionsPickerView<>(context, listener);
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        view.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        view.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    /**
     * The size is ignored in this stub; the library uses it as the text size of the Cancel and
     * Confirm buttons.
     */
    public OptionsPickerBuilder setSubCalSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        view.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        view.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        view.titleText = text;
        return this;
    }

    /**
     * Ignored in this stub; the library uses it as the text size of the wheel items.
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        view.setSelectOptions(option1, option2, option3);
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /**
     * Every call returns the same view, so setters called after build still change it; the library
     * makes a new picker on each build.
     */
    @SuppressWarnings("unchecked")
    public <T> OptionsPickerView<T> build() {
        return (OptionsPickerView<T>) (OptionsPickerView<?>) view;
    }
}
