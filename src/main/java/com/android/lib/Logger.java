/*
 * Android error logging that prints only while the static LOG_ENABLE flag is true. Both e
 * overloads print a null message as the text "null".
 */
package com.android.lib;

import android.util.Log;

/**
 * 库内统一日志：LOG_ENABLE 为 true 时才输出（MyApplication 启动时打开）。
 */
public final class Logger {
    public static boolean LOG_ENABLE = false;

    private Logger() {
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LOG_ENABLE) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
