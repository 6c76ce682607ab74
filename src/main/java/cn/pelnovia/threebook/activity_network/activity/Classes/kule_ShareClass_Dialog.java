/*
 * Builds its whole layout in code when created: a white rounded card with the class name, a QR
 * code of that same name, a hint line and a two-button row. The constructor stores the name and
 * listener, hooks onDismiss to the dismiss event and then calls show(), which runs onCreate, so
 * the fields must be assigned before show(). Each button dismisses before notifying, so a button
 * press also ends in onDismiss.
 */
package cn.pelnovia.threebook.activity_network.activity.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.pelnovia.threebook.util.LogUtils;

/**
 * 班级分享框：显示班级名称和以班级名称生成的二维码，"取消"回调 onLeft，"分享"回调 onRight(班级名称)，关闭时回调 onDismiss。
 * 创建后即显示。
 */
public class kule_ShareClass_Dialog extends BaseDialog {

    public interface OnLeftClickListener {
        void onDismiss();

        void onLeft();

        void onRight(String msg);
    }

    /**
     * Never null: null is mapped to an empty string, and qrCode's isEmpty() check relies on that.
     */
    private final String className;
    /**
     * May be null; every callback site checks it first.
     */
    private final OnLeftClickListener listener;

    public kule_ShareClass_Dialog(Context context, int themeResId, String className, OnLeftClickListener listener) {
        super(context, themeResId);
        this.className = className == null ? "" : className;
        this.listener = listener;
        setOnDismissListener(d -> {
            if (listener != null) listener.onDismiss();
        });
        // The first show() runs onCreate, so className and listener must already be set above.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        // density turns dp into pixels; for example, at density 3.0 pad is 60 px and the QR square
        // is 600 px.
        float dp = ctx.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        root.setBackground(bg);

        TextView name = new TextView(ctx);
        name.setText(className);
        name.setTextSize(17);
        name.setTextColor(Color.parseColor("#333333"));
        root.addView(name);

        // The same value sets the bitmap size and the view size, so the code is shown without
        // scaling.
        int size = (int) (200 * dp);
        ImageView qr = new ImageView(ctx);
        qr.setImageBitmap(qrCode(className, size));
        LinearLayout.LayoutParams qlp = new LinearLayout.LayoutParams(size, size);
        qlp.topMargin = pad / 2;
        root.addView(qr, qlp);

        TextView hint = new TextView(ctx);
        hint.setText("扫描二维码加入班级");
        hint.setTextSize(13);
        hint.setTextColor(Color.parseColor("#999999"));
        root.addView(hint);

        LinearLayout row = new LinearLayout(ctx);
        TextView left = button(ctx, "取消", "#999999");
        TextView right = button(ctx, "分享", "#2F80ED");
        // Dismiss, then notify; the constructor's dismiss listener also reports onDismiss for this
        // press.
        left.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onLeft();
        });
        right.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onRight(className);
        });
        // Width 0 with weight 1 gives each button half of the row.
        row.addView(left, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        row.addView(right, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is 80% of the screen width, for example 864 px on a 1080 px screen, and
            // its height follows the content.
            getWindow().setLayout((int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    private static TextView button(Context ctx, String text, String color) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Returns a size x size bitmap pre-filled with white, so empty content or an encoding error
     * yields a blank square rather than null.
     */
    static Bitmap qrCode(String content, int size) {
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        if (content.isEmpty()) return bmp;
        try {
            java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.EncodeHintType.class);
            // UTF-8 lets non-ASCII text, such as Chinese class names, be encoded.
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
            // QRCodeWriter scales the code to at least size x size, so m.get(x, y) stays in range
            // in the loop below.
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major buffer; for example, with size 600, pixel (10, 2) is px[1210].
            int[] px = new int[size * size];
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++) px[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            bmp.setPixels(px, 0, size, 0, 0, size, size);
        } catch (Exception e) {
            // The error is only logged, and the bitmap stays white.
            LogUtils.e("kule_ShareClass_Dialog", "生成二维码失败: " + e);
        }
        return bmp;
    }
}
