package com.tordevia.braincrack.utils;

public class CalendarUtils {
    /**
     * The current time in milliseconds.
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }
}
