/*
 * EditText subclass that adds nothing to AppCompatEditText. Both constructors just pass their
 * arguments to the superclass.
 */
package com.android.lib.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 库里通用的输入框。
 */
public class CommonEditText extends AppCompatEditText {

    public CommonEditText(Context context) {
        super(context);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
