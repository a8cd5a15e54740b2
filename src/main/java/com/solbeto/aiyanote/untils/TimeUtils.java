/*
 * Converts epoch timestamps to formatted strings and measures how many calendar days a
 * "yyyy-MM-dd" date lies from today. Both use the device's default time zone. Failures come back
 * as null or `Integer.MIN_VALUE`, never as exceptions. A new `SimpleDateFormat` is created on each
 * call, so no formatter instance is shared between callers.
 */
package com.solbeto.aiyanote.untils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 将时间戳转换为字符串
     *
     * @param timestamp  待转换的时间戳
     * @param timeUnit   时间戳的单位，1为秒，2为毫秒
     * @param formatYMD  转换时间格式
     * @return 转换后的字符串
     */
    public static String timestampToString(long timestamp, int timeUnit, String formatYMD) {
        try {
            // 将时间戳转换为毫秒数
            if (timeUnit == (1)) {
                // Seconds are scaled to milliseconds; for example, 5 becomes 5000.
                timestamp *= 1000;
            } else if (timeUnit != (2)) {
                // This exception is caught below, so an unsupported unit returns null like any
                // other failure.
                throw new IllegalArgumentException("不支持的时间单位，仅支持1(秒)和2(毫秒)");
            }
            // A malformed or null pattern throws here and also ends in the catch, which returns
            // null.
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatYMD, Locale.getDefault());
            // 将时间戳转换为日期对象
            java.util.Date date = new java.util.Date(timestamp);
            // 按传入的格式格式化日期对象
            return dateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 计算指定时间（年-月-日）与今天的日期差值，返回天数差值（正值表示晚于今天的天数，负值表示早于今天的天数）
     * @param dateString 输入的时间字符串，格式为 "yyyy-MM-dd"
     * @return 天数差值，解析失败时返回 Integer.MIN_VALUE
     */
    public static int getDaysDifferenceFromToday(String dateString) {
        // 1. 校验输入是否为空
        if (TextUtils.isEmpty(dateString)) {
            // Null or empty input returns the same sentinel as a parse failure.
            return Integer.MIN_VALUE; // 输入为空时返回默认错误值
        }

        // 2. 定义日期格式化器（年-月-日格式）
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault()); // 使用系统默认时区

        try {
            // 3. 解析输入时间字符串为 Date 对象
            Date inputDate = dateFormat.parse(dateString);
            // `parse` reports bad input through `ParseException`; it reads only a matching prefix,
            // so trailing extra characters are ignored.
            if (inputDate == null) {
                return Integer.MIN_VALUE; // 解析失败时返回错误值
            }

            // 4. 获取当前日期（重置为当天0点，忽略具体时间，只比较日期）
            Calendar today = Calendar.getInstance();
            // Today is cut to local midnight so the time of day cannot shift the result.
            today.set(Calendar.HOUR_OF_DAY, 0);    // 小时重置为0
            today.set(Calendar.MINUTE, 0);         // 分钟重置为0
            today.set(Calendar.SECOND, 0);         // 秒重置为0
            today.set(Calendar.MILLISECOND, 0);    // 毫秒重置为0
            Date todayDate = today.getTime();

            // 5. 将输入日期也重置为当天0点，确保只比较日期差值
            Calendar inputCalendar = Calendar.getInstance();
            inputCalendar.setTime(inputDate);
            // The input is reset to midnight too, so both ends of the difference are day starts.
            inputCalendar.set(Calendar.HOUR_OF_DAY, 0);
            inputCalendar.set(Calendar.MINUTE, 0);
            inputCalendar.set(Calendar.SECOND, 0);
            inputCalendar.set(Calendar.MILLISECOND, 0);
            Date normalizedInputDate = inputCalendar.getTime();

            // 6. 计算天数差值（毫秒差转换为天数）
            long diffInMillisec = normalizedInputDate.getTime() - todayDate.getTime();
            // Rounding, not truncation, absorbs days that are 23 or 25 hours long. For example, a
            // 23-hour gap is 0.958 days, which rounds to 1.
            long diffInDays = Math.round(diffInMillisec / (double) (1000 * 60 * 60 * 24));

            // Future dates give a positive result, past dates a negative one, and today 0.
            return (int) diffInDays;

        } catch (ParseException e) {
            e.printStackTrace(); // 日期格式错误时打印异常，返回错误值
            // A date that does not parse returns `Integer.MIN_VALUE`, matching the empty-input
            // case.
            return Integer.MIN_VALUE;
        }
    }

}
