/*
 * Converts between date strings, Date and Calendar objects and epoch milliseconds, and compares or
 * subtracts dates. The day-level helpers share one static yyyy-MM-dd formatter, while the
 * second-level ones build a fresh yyyy-MM-dd HH:mm:ss formatter on each call. Most parse helpers
 * print the stack trace and return null, an empty string, 0 or -1 on a parse failure instead of
 * throwing. getTime_Cha and getTime_Cha_type first pass their inputs through make_string_format,
 * so date-only or minute-precision strings still parse with the seconds pattern.
 */
package cn.pelnovia.threebook.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Shared by formatDate, parseDate, getYesterday, getTomorrow and getLaterDay, so all five read
     * and write dates in the same yyyy-MM-dd form.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Parses both strings as yyyy-MM-dd, reduces each to whole seconds and divides the difference
     * by 86400, truncating toward zero. Two dates three days apart, later one second, give "3"
     * plus the day suffix, and the reversed pair gives "-3". Returns "" if either string fails to
     * parse.
     */
    public static String getTimeIntervalStr(String sreplyTime,String creplyTime){
        Date sDate=parseDate(sreplyTime);
        Date cDate=parseDate(creplyTime);
        if(sDate==null ||cDate==null){return "";}
        long btl=sDate.getTime()/1000;
        long bt2=cDate.getTime()/1000;
        return (bt2-btl)/(3600*24)+"天";
    }

    /**
     * Accepts whatever DateFormat.format(Object) accepts, which is a Date or a Number read as
     * epoch milliseconds; any other object throws IllegalArgumentException.
     */
    public static String formatDate(Object object) {
        return simpleDateFormat.format(object);
    }

    /**
     * Returns null, after printing the stack trace, when the text does not begin with a yyyy-MM-dd
     * date, so callers must check for null.
     */
    public static Date parseDate(String time) {
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getYesterday(String traffoDate) {
        String yesterday = null;
        try {
            Date date = simpleDateFormat.parse(traffoDate);
            // Moves back exactly 86,400,000 ms (24 hours); this int product fits without overflow.
            // On a parse failure the method returns null.
            date.setTime(date.getTime()-60 * 60 * 24 * 1000);
            yesterday = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yesterday;
    }

    /**
     * Mirrors getYesterday but adds 24 hours; returns null on a parse failure.
     */
    public static String getTomorrow(String traffoDate) {
        String tomorrow = null;

        try {
            Date date = simpleDateFormat.parse(traffoDate);
            date.setTime(date.getTime()+ 60 * 60 * 24 * 1000);
            tomorrow = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tomorrow;
    }

    public static String getLaterDay(String traffoDate, int step) {
        String tomorrow = null;

        try {
            Date date = simpleDateFormat.parse(traffoDate);
            // The 60L widens the product to long. In int arithmetic a step of 25 would give
            // 2,160,000,000 ms, past Integer.MAX_VALUE (2,147,483,647), and wrap around. A
            // negative step moves backwards.
            date.setTime(date.getTime()+ step * 60L * 60 * 24 * 1000);
            tomorrow = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tomorrow;
    }

    /**
     * Wraps the result of getS_D in a Calendar that uses the default time zone and locale.
     */
    public static Calendar getS_C(String traffoDate) {
        Calendar today = Calendar.getInstance();
        today.setTime(getS_D(traffoDate));
        return today;
    }

    /**
     *
     * \u65E5\u671F\u683C\u5F0F\u5316
     * @param s \u6BEB\u79D2
     * @return \u5F62\u5982yyyy-MM-dd HH:mm:ss\u7684\u65E5\u671F
     */
    public static String getDateTimeFromMillisecond(Long s){
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s));
        return date;
    }

    /**
     * \u5C06\u65F6\u95F4\u5B57\u7B26\u4E32\u8F6C\u5316\u4E3A\u6BEB\u79D2
     */
    public static Long timeStrToSecond(String time){
        // Returns the parsed instant in epoch milliseconds. The catch covers any Exception, so
        // both a null and a malformed string yield -1.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = dateFormat.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Same as timeStrToSecond but for slash-separated dates; the single H also accepts one-digit
     * hours such as 9:05:00.
     */
    public static Long timeStrToSecond2(String time){
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd H:mm:ss");
            Date date = dateFormat.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }
    /**
     * \u65F6\u95F4\u683C\u5F0F\u5316
     * @param s \u6BEB\u79D2
     * @return \u5F62\u5982HH:mm\u7684\u65F6\u95F4
     */
    public static String getTimeFromMillisecond(Long s){
        String date = new SimpleDateFormat("HH:mm").format(new Date(s));
        return date;
    }

    /**
     * Formats only the minute and second fields of the instant, in the default time zone.
     */
    public static String getTime2FromMillisecond(Long s){
        String date = new SimpleDateFormat("mm:ss").format(new Date(s));
        return date;
    }

    /**
     * Overload that formats with a caller-supplied pattern instead of mm:ss.
     */
    public static String getTime2FromMillisecond(SimpleDateFormat simpleDateFormat,Long s){
        String date = simpleDateFormat.format(new Date(s));
        return date;
    }

    /**
     * Formats the calendar's instant as yyyy-MM-dd with a new formatter rather than the shared
     * static one.
     */
    public static String getC_S(Calendar today) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String t = simpleDateFormat.format(today.getTime());
        return t;
    }

    /**
     * Like parseDate, but with its own formatter; returns null on failure.
     */
    public static Date getS_D(String time) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses with the caller's format and returns null on failure.
     */
    public static Date getS_D(String time,SimpleDateFormat format) {
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getD_S(Date date) {
        String d = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return d;
    }

    public static String getnowdate(){
        long now_time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  sdf.format(new Date(now_time));
    }

    /**
     * Formats the current time with the caller's pattern.
     */
    public static String getnowdate(SimpleDateFormat sdf){
        long now_time = System.currentTimeMillis();
        return  sdf.format(new Date(now_time));
    }

    /**
     * Returns the current System.currentTimeMillis() value unchanged.
     */
    public static Long getnowdate_msecends(){
        long now_time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return   new Date(now_time).getTime();
    }

    /**
     * Compares at day precision. It returns true when date2 is the same day as date1 or later, and
     * false when date1 is later; equal strings give true.
     */
    public static boolean isDate2Bigger(String date1, String date2) {
        LogUtils.e("比较时间大小——前者"+date1+"——后者"+ date2);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = simpleDateFormat.parse(date1);
            d2 = simpleDateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long v1 = d1.getTime();
        long v2 = d2.getTime();
        if (v1 > v2) {
            return false;
        } else {
            if (d1.getTime() > d2.getTime()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Three-way comparison at day precision: -1 when date1 is later, 1 when date2 is later, 0 when
     * both fall on the same day.
     */
    public static int isDate2Bigger_int(String date1, String date2) {
        LogUtils.e("比较时间大小——前者"+date1+"——后者"+ date2);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = simpleDateFormat.parse(date1);
            d2 = simpleDateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d1.getTime() > d2.getTime()) {
            return -1;
        } else {
            if (d1.getTime() < d2.getTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
    /**
     * Follows the same rule as isDate2Bigger but at second precision, so both strings need the
     * full yyyy-MM-dd HH:mm:ss form.
     */
    public static boolean isDate2Bigger_HHMM(String date1, String date2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = simpleDateFormat.parse(date1);
            d2 = simpleDateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long v1 = d1.getTime();
        long v2 = d2.getTime();
        if (v1 > v2) {
            return false;
        } else {
            if (d1.getTime() > d2.getTime()) {
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * Returns the gap from time1 to time2 as total hours, a colon and the leftover minutes, with
     * no zero padding. A gap of 27 h 5 min gives "27:5". Returns "" on a parse failure.
     */
    public static String getTime_Cha(String time1, String time2) {
        String returndate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = simpleDateFormat.parse(make_string_format(time1));
            Date d2 = simpleDateFormat.parse(make_string_format(time2));
            long diff = d2.getTime() - d1.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = diff / (1000 * 60) - days * 60 * 24 - hours * 60;
            long seconds = diff / (1000);
            // (h / 24) * 24 + h % 24 equals h, the total whole hours, so whole days fold into the
            // hour count.
            returndate = "" + ((diff / 1000 / 60 / 60) / 24 * 24 + (diff / 1000 / 60 / 60) % 24);
            returndate += ":";
            returndate += diff / 1000 / 60 % 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return returndate;
    }

    /**
     * Returns the gap from startTime to endTime in seconds (type 1), whole minutes (type 2) or
     * whole days (type 3). Any other type, a null startTime or a parse failure returns 0. A gap of
     * 1 day 1 h 1 min 1 s gives 90061, 1501 and 1.
     */
    public static long getTime_Cha_type(String startTime, String endTime,int type) {

        long mminutes=0;
        if(startTime!=null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Date startdate = simpleDateFormat.parse(make_string_format(startTime));
                Date enddate = simpleDateFormat.parse(make_string_format(endTime));
                LogUtils.e("看什么看！",make_string_format(startTime)+"|||"+make_string_format(endTime));
                long diff = enddate.getTime() - startdate.getTime();
                // The gap is split into days, hours, minutes and seconds for the log line; of
                // these, only days feeds a result.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = diff / (1000 * 60) - days * 60 * 24 - hours * 60;
                long seconds = diff / (1000) - (days * 24 * 60 * 60) - hours * 60 * 60 - minutes * 60;
                LogUtils.e("kule", "^^^^^^^^^^^^^" + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
                if (type == 1) {
                    //取秒数
                    mminutes = diff / 1000;
                }
                if (type == 2) {
                    mminutes = diff / 1000 / 60;
                }
                if (type == 3) {
                    mminutes = days;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return mminutes;
    }

    /**
     * 统一日期字符串格式
     */
    public static String make_string_format(String old_datetime) {

        // A 10-character "yyyy-MM-dd" becomes midnight. The result is 19 characters long, so the
        // 16-character check below cannot also fire. Null input throws NullPointerException.
        if(old_datetime.length()==10) {
            old_datetime = old_datetime+ " 00:00:00";
        }

        // Adds seconds to a 16-character "yyyy-MM-dd HH:mm". Other lengths pass through unchanged.
        if(old_datetime.length()==16) {
            old_datetime = old_datetime + ":00";
        }
        return old_datetime;
    }

    /**
     * An instance method, so it needs a TimeUtils object; otherwise it matches getnowdate().
     */
    public String getTimeNow(){
        long now_time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  sdf.format(new Date(now_time));
    }

}
