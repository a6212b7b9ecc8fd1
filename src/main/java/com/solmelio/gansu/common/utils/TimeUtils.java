package com.solmelio.gansu.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the back end's times ("yyyy-MM-dd HH:mm:ss") and durations for display.
 */
public class TimeUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            // A new formatter on each call, since SimpleDateFormat keeps state between calls.
            // parse(String) ignores text after the pattern.
            return new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The time in the pattern; the text as it is when it is no server time.
     */
    public static String formatTime(String time, String pattern) {
        Date date = parse(time);
        // Null or unparsable text is returned unchanged.
        return date == null ? time : format(date, pattern);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The day of a time line's rows: "今天", "昨天", else "MM月dd日".
     */
    public static String formatPublishTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        int days = daysAgo(date);
        // Counts calendar days, not 24-hour spans: 23:50 yesterday seen at 00:10 is 1, "昨天".
        // Future times count below 0 and show the date.
        return days == 0 ? "今天" : days == 1 ? "昨天" : format(date, "MM月dd日");
    }

    /**
     * "刚刚", "N分钟前", "N小时前" within a day, else the date (with the time when withTime).
     */
    public static String formatFriendlyTime(String time, boolean withTime) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        // Integer division: 59 s gives 0, "刚刚"; 150 s gives 2, "2分钟前".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        // Future times give negative minutes and fall through to the date.
        if (minutes >= 0 && minutes < 60) {
            return minutes == 0 ? "刚刚" : minutes + "分钟前";
        }
        if (minutes >= 0 && minutes < 24 * 60) {
            // Example: 150 minutes gives "2小时前".
            return minutes / 60 + "小时前";
        }
        return format(date, withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatDuration(int seconds) {
        // 3725 gives "1:02:05"; 125 gives "02:05".
        return seconds >= 3600
                ? String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A query that changes every minute, so static JSON files are not served from a cache.
     */
    public static String getJsonSuffix() {
        // The same value for all requests within one minute, since it is minutes since the epoch.
        return "?t=" + System.currentTimeMillis() / 60000;
    }

    private static int daysAgo(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Both days are cut to midnight in the default time zone before dividing.
        return (int) ((startOfDay(today) - startOfDay(day)) / (24 * 3600 * 1000L));
    }

    private static long startOfDay(Calendar calendar) {
        // Mutates the calendar passed in.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
