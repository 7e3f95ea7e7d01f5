/*
 * Counts whole days from today's midnight to endTime, truncating toward zero, the same way
 * DateTimeUtils.daysFromTodayStart does.
 */
package com.dorrotor.base_lib.utils;

/**
 * 日期计算。
 */
public class DateUtils {

    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    /** 距 endTime 还有几天（从今天零点算，已过期为负） */
    public static long daysUntil(long endTime) {
        return (endTime - TimeUtils.startOfDay(System.currentTimeMillis())) / DAY_IN_MILLIS;
    }
}
