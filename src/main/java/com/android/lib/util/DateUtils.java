/*
 * Formats the current time, turns the gap between two timestamps into a Chinese relative-time
 * label, and compares dates parsed with several patterns. Each call creates its own
 * SimpleDateFormat with Locale.CHINA, so no formatter is shared between threads.
 */
package com.android.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，默认格式 yyyy-MM-dd HH:mm:ss。
 */
public final class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {FULL, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private DateUtils() {
    }

    /** 当前时间，yyyy-MM-dd HH:mm:ss */
    public static String currentDateAll() {
        return getNow(FULL);
    }

    /** 按 pattern 格式化的当前时间 */
    public static String getNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 从 startTime 到 endTime 过了多久："刚刚"、"N分钟前"、"N小时前"、"N天前"；解析失败返回空串。
     */
    public static String dateDiff(String startTime, String endTime, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Integer division truncates. A 125-minute gap gives "2小时前" and 1500 minutes gives
            // "1天前". A negative gap, where the end is before the start, falls into the "刚刚"
            // branch.
            long minutes = (format.parse(endTime).getTime() - format.parse(startTime).getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            } else if (minutes < 60) {
                return minutes + "分钟前";
            } else if (minutes < 60 * 24) {
                return minutes / 60 + "小时前";
            }
            return minutes / (60 * 24) + "天前";
        } catch (ParseException | NullPointerException e) {
            // A null time or null pattern ends up here through NullPointerException and also
            // yields an empty string.
            return "";
        }
    }

    /** date1 是否晚于 date2；任一无法解析时返回 false */
    public static boolean isDateOneBigger(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        return d1 != null && d2 != null && d1.after(d2);
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        // Patterns are tried from most to least detailed. A date-only string fails the first two
        // and parses as midnight, and a string with no match returns null.
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException ignored) {
                // 换下一个格式
            }
        }
        return null;
    }
}
