/*
 * Hands out one shared instance holding the application context, used to read the current screen
 * width. It also offers a static dp-to-pixel conversion.
 */
package cn.pelnovia.threebook.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private static ScreenUtil instance;
    private final Context context;

    private ScreenUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScreenUtil getInstance(Context context) {
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) instance = new ScreenUtil(context);
        return instance;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
