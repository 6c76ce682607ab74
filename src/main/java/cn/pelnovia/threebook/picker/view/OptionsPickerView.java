/*
 * Builds a bottom-anchored dialog in code from the builder's fields, with a top bar and a row of
 * three NumberPicker wheels, and keeps the option lists given to setPicker. setPicker fills the
 * first wheel and derives the second and third from the current wheel values. Any wheel change
 * refills the wheels that depend on it before notifying the change listener. The confirm button
 * dismisses the dialog and reports the three wheel values.
 */
package cn.pelnovia.threebook.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.pelnovia.threebook.picker.builder.OptionsPickerBuilder;

/**
 * 底部弹出的联动选择器：顶栏"取消 / 标题 / 确定"，下方最多三列滚轮（NumberPicker）。
 * 第二列的数据取 options2Items.get(第一列位置)，第三列取 options3Items.get(第一列).get(第二列)。
 * 条目显示其 getPickerViewText()（若有），否则 toString()。
 */
public class OptionsPickerView {
    private final OptionsPickerBuilder b;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> items1 = new ArrayList<>();
    /**
     * items2 is indexed by the first column and items3 by the first and then the second; either
     * may be null, which hides the matching wheel.
     */
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
        Context ctx = b.context;
        // density turns dp into pixels; for example, 14dp of padding at density 3 is 42px.
        float dp = ctx.getResources().getDisplayMetrics().density;
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        int pad = (int) (14 * dp);
        TextView cancel = text(ctx, "取消", b.cancelColor, pad);
        TextView title = text(ctx, b.title, b.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(ctx, "确定", b.submitColor, pad);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title fill the space between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(ctx);
        line.setBackgroundColor(b.dividerColor);
        // At least 1px tall, so the divider stays visible where density below 1 would truncate the
        // height to 0.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout row = new LinearLayout(ctx);
        for (int i = 0; i < 3; i++) {
            final int col = i;
            NumberPicker np = new NumberPicker(ctx);
            // Blocking descendant focus stops the wheel's inner edit field from taking focus and
            // opening a keyboard.
            np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // No wrap-around, so scrolling past the last item does not return to the first.
            np.setWrapSelectorWheel(false);
            // NumberPicker's setTextColor and setTextSize exist only from API 29, so earlier
            // devices keep the default wheel styling.
            if (Build.VERSION.SDK_INT >= 29) {
                np.setTextColor(b.textColorCenter);
                // setTextSize takes pixels here, so the sp value is scaled; 18 at scaledDensity 3
                // gives 54px.
                np.setTextSize(b.contentTextSize * ctx.getResources().getDisplayMetrics().scaledDensity);
            }
            // col is captured per wheel so onWheelChanged knows which column moved.
            np.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(col));
            wheels[i] = np;
            row.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closed.
            dialog.dismiss();
            if (b.selectListener != null)
                b.selectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            // A transparent background, full width and bottom gravity make the dialog a full-width
            // sheet at the bottom of the screen.
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.BOTTOM);
        }
    }

    private TextView text(Context ctx, String s, int color, int pad) {
        TextView tv = new TextView(ctx);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setTypeface(b.typeface);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        // A null first list becomes empty, so the first wheel shows a single blank value instead
        // of failing.
        items1 = options1Items == null ? new ArrayList<>() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        // Order matters: column2 and column3 read the wheel values just set, so the first wheel
        // must be filled before the second, and the second before the third.
        fill(0, items1, b.option1);
        fill(1, column2(), b.option2);
        fill(2, column3(), b.option3);
    }

    private List<?> column2() {
        int i = wheels[0].getValue();
        // Returns null when there is no second-level data or the first index is past its end, and
        // fill treats null as empty.
        return items2 != null && i < items2.size() ? items2.get(i) : null;
    }

    private List<?> column3() {
        int i = wheels[0].getValue(), j = wheels[1].getValue();
        // Each guard returns null, so fill hides the third wheel instead of throwing on missing or
        // short lists.
        if (items3 == null || i >= items3.size() || items3.get(i) == null || j >= items3.get(i).size()) return null;
        return items3.get(i).get(j);
    }

    /** select 为 -1 时：isRestoreItem 则回到第一项，否则尽量保留原位置。 */
    private void fill(int col, List<?> data, int select) {
        NumberPicker np = wheels[col];
        // An empty column shrinks to the single value 0, and only the first wheel stays visible.
        if (data == null || data.isEmpty()) {
            np.setVisibility(col == 0 ? View.VISIBLE : View.GONE);
            np.setDisplayedValues(null);
            np.setMinValue(0);
            np.setMaxValue(0);
            return;
        }
        np.setVisibility(View.VISIBLE);
        String[] names = new String[data.size()];
        for (int i = 0; i < names.length; i++) names[i] = label(data.get(i));
        // An explicit select is clamped to the last item. A select of -1 from a wheel change
        // either resets to 0 or keeps the old position clamped; for example, old position 5 with 3
        // new items gives 2.
        int value = select >= 0 ? Math.min(select, names.length - 1) : b.restoreItem ? 0 : Math.min(np.getValue(), names.length - 1);
        // Displayed values are cleared before the range changes, since an array shorter than the
        // new range can make NumberPicker fail, and they are set again afterwards.
        np.setDisplayedValues(null);
        np.setMinValue(0);
        np.setMaxValue(names.length - 1);
        np.setDisplayedValues(names);
        np.setValue(value);
    }

    private static String label(Object o) {
        if (o == null) return "";
        try {
            // Reflection lets any item type supply its own text, such as
            // JsonEntity.getPickerViewText; a missing method or a failed call falls back to
            // toString.
            Method m = o.getClass().getMethod("getPickerViewText");
            // String.valueOf turns a null result into the text "null".
            return String.valueOf(m.invoke(o));
        } catch (Exception e) {
            return o.toString();
        }
    }

    private void onWheelChanged(int col) {
        // Moving the first wheel refills the second, and moving either of the first two refills
        // the third; moving the third refills nothing.
        if (col == 0) fill(1, column2(), -1);
        if (col <= 1) fill(2, column3(), -1);
        // Reported after refilling, so the values already include the adjusted positions of
        // dependent wheels.
        if (b.changeListener != null)
            b.changeListener.onOptionsSelectChanged(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
    }

    public void show() {
        dialog.show();
    }
}
