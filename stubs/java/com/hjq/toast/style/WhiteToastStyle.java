// Stand-in for com.hjq.toast (not served): white rounded toast with dark text, as the library's WhiteToastStyle.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

public class WhiteToastStyle implements IToastStyle {
    @Override
    public View createView(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setId(android.R.id.message);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xBB000000);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding((int) (24 * dp), (int) (16 * dp), (int) (24 * dp), (int) (16 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFEAEAEA);
        bg.setCornerRadius(10 * dp);
        tv.setBackground(bg);
        return tv;
    }
}
