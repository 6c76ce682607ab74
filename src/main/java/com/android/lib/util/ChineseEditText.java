/*
 * EditText that adds one input filter after any filters it already has. The filter keeps only
 * characters from U+4E00 to U+9FA5 and the middle dot, and drops everything else from typed or
 * pasted text. Text still being composed by the input method passes through unfiltered.
 */
package com.android.lib.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Arrays;

/**
 * 只能输入汉字（及姓名中的间隔号“·”）的输入框，用于填写真实姓名。
 */
public class ChineseEditText extends AppCompatEditText {

    public ChineseEditText(Context context) {
        super(context);
        addChineseFilter();
    }

    public ChineseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChineseFilter();
    }

    private void addChineseFilter() {
        InputFilter[] old = getFilters();
        // Copying keeps filters already applied from XML, such as maxLength, and this one runs
        // after them. A later setFilters call replaces the whole array and removes it.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            // 输入法正在拼写（拼音组字）时不过滤
            if (source instanceof Spannable && BaseInputConnection.getComposingSpanStart((Spannable) source) >= 0) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= '\u4e00' && c <= '\u9fa5') || c == '·') {
                    kept.append(c);
                }
            }
            // Returning null accepts the source unchanged. Otherwise only the kept characters are
            // inserted, so pasting "张a三" inserts "张三".
            return kept.length() == end - start ? null : kept.toString();
        };
        setFilters(filters);
    }
}
