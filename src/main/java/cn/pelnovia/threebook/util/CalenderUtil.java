package cn.pelnovia.threebook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历工具。月份参数与 Calendar.MONTH 一致（0 起）；一周从周一开始；日期串格式 yyyy-MM-dd。
 */
public class CalenderUtil {
    public static final SimpleDateFormat df_tosecends = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat df_todays = new SimpleDateFormat("yyyy-MM-dd");

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDaysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 某天是星期几：周一为 1，周日为 7。 */
    public static int WhichDayInWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        return w == 0 ? 7 : w;
    }

    /** 6 行 7 列的月历：当月的日期落在各自星期的格子里，前后补上月末、下月初的日期。 */
    public static int[][] getDayOfMonthFormat(int year, int month) {
        int[][] days = new int[6][7];
        int start = WhichDayInWeek(year, month, 1) - 1;
        int count = getDaysOfMonth(year, month);
        int prevCount = month == 0 ? getDaysOfMonth(year - 1, 11) : getDaysOfMonth(year, month - 1);
        for (int pos = 0; pos < 42; pos++) {
            int d;
            if (pos < start) d = prevCount - start + pos + 1;
            else if (pos < start + count) d = pos - start + 1;
            else d = pos - start - count + 1;
            days[pos / 7][pos % 7] = d;
        }
        return days;
    }

    /** 今天往后 n 天（n 可为负）的日期；声明 ParseException 以便调用方与日期比较放在同一个 try 中。 */
    public static String getAfterDaysDates(int n) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static String getAfterAWeekDates() throws ParseException {
        return getAfterDaysDates(7);
    }

    /** date 所在那一周（周一到周日）的 7 个日期；date 为空时取今天。 */
    public static List<String> getWeekDates(String date) {
        Calendar c = Calendar.getInstance();
        if (date != null && !date.isEmpty()) {
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            } catch (ParseException e) {
                LogUtils.e("CalenderUtil", "日期格式有误: " + date);
            }
        }
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        c.add(Calendar.DAY_OF_MONTH, -((w == 0 ? 7 : w) - 1));
        List<String> list = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 7; i++) {
            list.add(f.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** 以 date 所在周为基准，前移（-1）或后移（1）若干周的 7 个日期。 */
    public static List<String> getLastOrNextWeekDates(String date, int direct) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            c.setTime(f.parse(date));
        } catch (ParseException e) {
            c.setTime(new Date());
        }
        c.add(Calendar.DAY_OF_MONTH, 7 * direct);
        return getWeekDates(f.format(c.getTime()));
    }
}
