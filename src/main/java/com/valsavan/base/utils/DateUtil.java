/*
 * Converts between date strings, Date objects and epoch-millisecond timestamps using
 * SimpleDateFormat patterns, and reports the current time in several of those patterns. Most
 * methods build a new formatter on each call, while getYear and getDateStr() reuse static
 * formatters. Parse failures are caught and printed, and the method then returns null, an empty
 * string, 0 or false depending on which method failed. showTimeDialog opens a year-month(-day)
 * picker and passes the chosen date back through OnTimeListener as a string with 年, 月 and 日
 * markers.
 */
package com.valsavan.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valsavan.base.R;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static final String YYYY_MM_DD = "yyyy-MM-dd";

    public static final String YYYY_MM_DD_HH = "yyyy-MM-dd HH";

    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    public static final String YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";

    public static final String monthFormat = "yyyyMM";
    public static final String chineseDtFormat = "yyyy年MM月dd日";
    public static final String longFormat = "yyyyMMddHHmmss";
    public static final String shortFormat = "yyyyMMdd";
    public static final String timeFormat = "HHmmss";
    public static final String webFormat = "yyyy-MM-dd";
    /**
     * Shared formatter used by getDateStr() with no argument; its pattern matches
     * YYYY_MM_DD_HH_MM_SS.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared formatter used only by getYear, giving a four-digit year.
     */
    static SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
    public static final String monthFormatChinese = "yyyy年MM月";

    /**
     * 描述：String转Date
     *
     * @return Date
     */
    public static Date getDate(String sDate, String format) {
        // Stays null when parsing fails, so callers must check the result for null.
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            date = formatter.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取当前年份
     *
     * @return
     * @see
     */
    public static String getYear() {
        Date curDate = new Date();
        return sdf_year.format(curDate);
    }

    /**
     * 获取当前日期，精确到时分秒
     *
     * @return String
     */
    public static String getDateStr() {
        Date curDate = new Date();
        return sdf.format(curDate);
    }

    /**
     * 获取当前月份
     *
     * @return String
     */
    public static String getDateMonthStr() {
        Date curDate = new Date();
        // This local formatter hides the static sdf field inside this method.
        SimpleDateFormat sdf = new SimpleDateFormat(monthFormat);
        return sdf.format(curDate);
    }

    /**
     * 获取当前月份中文
     *
     * @return String
     */
    public static String getDateMonth() {
        Date curDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(monthFormatChinese);
        return sdf.format(curDate);
    }

    /**
     * 获取时间
     *
     * @param month 中文月份(yyyy年MM月), 转化为yyyyMM
     * @return String
     */
    public static String getDateMonthChange(String month) {
        SimpleDateFormat format = new SimpleDateFormat(monthFormatChinese);
        SimpleDateFormat format1 = new SimpleDateFormat(monthFormat);
        String date = null;
        try {
            // The input must match the 年/月 pattern; a value with a four-digit year and two-digit
            // month becomes six digits, year then month, and a mismatch returns null.
            Date date1 = format.parse(month);
            date = format1.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取时间
     *
     * @param f 格式(yyyy-MM-dd)
     * @return String
     */
    public static String getDateStr(String f) {
        Date curDate = new Date();
        // The caller's pattern is applied to the current time, so an invalid pattern throws from
        // the constructor and is not caught.
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        return sdf.format(curDate);
    }

    /**
     * 日期转换的类
     *
     * @param date 日期字符串
     * @param f1   原日期字符串格式
     * @param f2   目标日期字符串格式
     * @return
     */
    public static String formatDate(String date, String f1, String f2) {
        SimpleDateFormat sdf = new SimpleDateFormat(f1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(f2);
        // Returns an empty string on parse failure, unlike getDate, which returns null.
        String dateStr = "";
        try {
            dateStr = sdf2.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 日期格式转制
     *
     * @param time
     * @param pattern
     * @return
     */
    public static String format(Date time, String pattern) {
        // A null date yields null instead of throwing, which matches formatShortFormat.
        if (time == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(time);
    }

    /**
     * 描述：把long的时间戳转换为String
     *
     * @param time
     * @param pattern
     * @return String
     */
    public static String formatByLong(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // time is read as milliseconds since the epoch, in the default time zone.
        return sdf.format(new Date(time));
    }

    /**
     * 转成短日期
     *
     * @param time
     * @return
     */
    public static String formatShortFormat(Date time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(shortFormat);
        return formatter.format(time);
    }


    /**
     * 将字符串转为时间戳
     *
     * @param user_time
     * @return
     */
    public static long dateToStamp(String user_time) {
        long time = 0;
        Date d;
        // Empty or null input skips parsing and returns 0; a parse failure also leaves 0, so
        // callers cannot tell 0 apart from the epoch itself.
        if (!TextUtils.isEmpty(user_time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            d = null;
            try {
                d = sdf.parse(user_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (d != null) {
                time = d.getTime();
            }
        }
        return time;
    }


    /**
     * 判断一个服务时间是否过期
     *
     * @param ss
     * @return
     */
    public static boolean isOverData(String ss) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            // ss is expected as yyyy-MM-dd, and midnight is appended so it fits the full date-time
            // pattern.
            date1 = sDateFormat.parse(ss + " 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar nowDate = Calendar.getInstance();
        // Moves the reference point 30 days ahead, so the result is true when the date has passed
        // or falls within the next 30 days. For example, a date 10 days ahead gives true, and one
        // 40 days ahead gives false.
        nowDate.add(Calendar.DATE, 30);
        Date dd = nowDate.getTime();
        if (dd.after(date1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a non-cyclic picker with year and month columns, and a day column only when isShowDay
     * is true. The day label is blank when that column is hidden. The range runs from 1950 to
     * 2050, and the picker opens on the current date. The chosen date is passed to listener after
     * formatYMD1 or formatYMD2 formats it.
     */
    public static void showTimeDialog(Context context, final OnTimeListener listener, final boolean isShowDay, String title) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January and 11 below is December.
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);
        Calendar selectedDate = Calendar.getInstance();
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                // The same flag that hides the day column chooses the output format, so the string
                // never shows a day the user could not pick.
                if (isShowDay) {
                    listener.getTime(formatYMD1(date));
                } else {
                    listener.getTime(formatYMD2(date));
                }
            }
        })
                .setType(true, true, isShowDay, false, false, false)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确定按钮文字
                .setTitleSize(14)//标题文字大小
                .setSubCalSize(14)
                .setContentTextSize(16)
                .setTitleText(title)//标题文字
                .isCyclic(false)//是否循环滚动
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.color_333333))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.color_333333))//取消按钮文字颜色
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLabel("年", "月", isShowDay ? "日" : "", "", "", "")
                .isCenterLabel(false)
                .build()
                .show();
    }

    /**
     * Receives the formatted string from the picker; it is called only when the user confirms a
     * selection.
     */
    public interface OnTimeListener {
        void getTime(String time);
    }

    //格式化
    public static String formatYMD1(Date date) {
        // Same pattern as chineseDtFormat.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }

    public static String formatYMD2(Date date) {
        // Same pattern as monthFormatChinese, so its output can be passed to getDateMonthChange.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }

    /**
     * 判断两个日期相差30天以内
     *
     * @param date
     * @return
     */
    public static boolean isDateDifferenceThirtyDays(String date) {
        Date nowDate = new Date();
        String str = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(str);
        try {
            // The parsed date is at midnight, and its difference from now is divided by 86,400,000
            // ms per day. Integer division truncates toward zero before abs, so 30.9 days becomes
            // 30 and returns true, while 31 days returns false. Dates in the past count the same
            // as dates in the future.
            Date scoketDate = sdf.parse(date);
            //发生变化的时间;
            long timeDifference = Math.abs((scoketDate.getTime() - nowDate.getTime()) / (1000 * 60 * 60 * 24));
            //获取两个日期相差30天
            if (timeDifference <= 30) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            // Unparseable input falls through to the final return false.
            e.printStackTrace();
        }
        return false;
    }


}
