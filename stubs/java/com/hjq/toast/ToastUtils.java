// Stand-in for com.hjq.toast (not served): shows toasts through android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {
    private static Application sApp;
    private static IToastStyle sStyle;
    private static int sGravity = -1;
    private static int sLayoutId;
    private static View sView;
    private static Toast sToast;
    private static Handler sHandler;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApp = application;
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void setGravity(int gravity) {
        sGravity = gravity;
    }

    public static void setStyle(IToastStyle style) {
        sStyle = style;
        sLayoutId = 0;
        sView = null;
    }

    /** A layout holding a TextView with id android.R.id.message; ids that are no layout (e.g. View.NO_ID) are ignored. */
    public static void setView(int layoutId) {
        if (layoutId > 0) sLayoutId = layoutId;
    }

    /** A TextView, or a view holding one with id android.R.id.message. */
    public static void setView(View view) {
        sView = view;
    }

    public static void show(CharSequence text) {
        if (sApp == null) throw new IllegalStateException("ToastUtils has not been initialized");
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) showNow(text);
        else sHandler.post(() -> showNow(text));
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) sToast.cancel();
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        View view = sView != null ? sView : sLayoutId != 0 ? LayoutInflater.from(sApp).inflate(sLayoutId, null)
                : sStyle != null ? sStyle.createView(sApp) : null;
        TextView message = view instanceof TextView ? (TextView) view : view == null ? null : view.findViewById(android.R.id.message);
        if (message == null) {
            sToast = Toast.makeText(sApp, text, duration);
        } else {
            message.setText(text);
            sToast = new Toast(sApp);
            sToast.setDuration(duration);
            sToast.setView(view);
        }
        if (sGravity != -1) sToast.setGravity(sGravity, 0, 0);
        sToast.show();
    }
}
