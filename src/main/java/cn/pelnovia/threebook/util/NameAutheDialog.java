package cn.pelnovia.threebook.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 实名认证提示框：右上角关闭、"取消"（左）与"去认证"（右）三个按钮，点击动作由调用方设置。
 */
public class NameAutheDialog {
    private final Dialog dialog;
    private final TextView close, left, authen;

    public NameAutheDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);

        close = new TextView(context);
        close.setText("×");
        close.setTextSize(20);
        close.setPadding(pad, pad / 2, pad, 0);
        close.setGravity(Gravity.END);
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText("实名认证");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView msg = new TextView(context);
        msg.setText("您还未进行实名认证，完成实名认证后可使用更多功能");
        msg.setTextSize(14);
        msg.setTextColor(Color.parseColor("#666666"));
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(pad, pad, pad, pad);
        root.addView(msg);

        LinearLayout row = new LinearLayout(context);
        left = button(context, "取消", "#999999");
        authen = button(context, "去认证", "#2F80ED");
        row.addView(left, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        row.addView(authen, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        root.addView(row);

        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            w.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setCancelDialog(View.OnClickListener l) {
        close.setOnClickListener(l);
    }

    public void setLeftButton(View.OnClickListener l) {
        left.setOnClickListener(l);
    }

    public void setNameAuthen(View.OnClickListener l) {
        authen.setOnClickListener(l);
    }

    public void updateShow() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
