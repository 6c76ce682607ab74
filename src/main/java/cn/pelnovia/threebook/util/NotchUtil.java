package cn.pelnovia.threebook.util;

import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;

/**
 * 刘海屏判断（Android P 起的 DisplayCutout），结果存入 SharedPreferences "notch"。
 */
public class NotchUtil {
    public static boolean IsNotchScreen(Context context, WindowInsets insets) {
        return insets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets.getDisplayCutout() != null;
    }

    public static void saveScreen(Context context, boolean isNotch) {
        context.getSharedPreferences("notch", Context.MODE_PRIVATE).edit().putBoolean("isNotchScreen", isNotch).apply();
    }
}
