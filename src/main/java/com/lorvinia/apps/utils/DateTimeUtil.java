package com.lorvinia.apps.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * Weekday name of a "year-month-day" text such as "2026-12-17" (星期四). Parsing is lenient,
     * so a day past the month's end rolls into the next month: "2026-12-35" gives 星期一.
     */
    public static String getEEEE(String date) {
        try {
            return new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
