/*
 * Collects picker settings in public fields with chainable setters, then passes itself to
 * OptionsPickerView, which reads those fields directly while building its dialog. Anything not set
 * keeps its default: an empty title, black title and centre text, blue buttons, a light grey
 * divider, 18sp text and the default typeface.
 */
package cn.pelnovia.threebook.picker.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import cn.pelnovia.threebook.picker.listener.OnOptionsSelectChangeListener;
import cn.pelnovia.threebook.picker.listener.OnOptionsSelectListener;
import cn.pelnovia.threebook.picker.view.OptionsPickerView;

/**
 * 条件选择器（省市区等，最多三列）的参数构建器，build() 得到 OptionsPickerView。
 */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    /**
     * Optional; OptionsPickerView checks it for null before calling.
     */
    public OnOptionsSelectChangeListener changeListener;
    public String title = "";
    public int titleColor = Color.BLACK, cancelColor = Color.BLUE, submitColor = Color.BLUE;
    public int dividerColor = Color.LTGRAY, textColorCenter = Color.BLACK;
    /**
     * Treated as sp: OptionsPickerView multiplies it by scaledDensity and applies it, like
     * textColorCenter, only on API 29 or later.
     */
    public int contentTextSize = 18;
    public Typeface typeface = Typeface.DEFAULT;
    public boolean restoreItem;
    /**
     * Initial wheel positions, 0 by default; setSelectOptions sets only the first two, so option3
     * changes only through its public field.
     */
    public int option1, option2, option3;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    /** 上一列切换时，下面各列是否回到第一项。 */
    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        restoreItem = restore;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setTypeface(Typeface font) {
        typeface = font;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sp) {
        contentTextSize = sp;
        return this;
    }

    /**
     * Positions past the end of a column are clamped to its last item when OptionsPickerView fills
     * the wheels.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public OptionsPickerView build() {
        // Each call creates a new view and dialog from the current field values.
        return new OptionsPickerView(this);
    }
}
