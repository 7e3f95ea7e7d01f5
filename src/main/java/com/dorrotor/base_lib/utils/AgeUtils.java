/*
 * Formats a month count as Chinese years-and-months text and tests whether an epoch-millisecond
 * timestamp lies six or more months ago.
 */
package com.dorrotor.base_lib.utils;

import java.util.Calendar;
import java.util.Date;

public class AgeUtils {
    /**
     * 获取对应月份格式化之后的宝宝年龄
     * @param month 宝宝月
     * @return 宝宝年龄
     */
    public static String formatAge(int month){
        StringBuilder sb = new StringBuilder();
        // Example: 27 months gives year 2 and month 3, so the result is "2岁3个月". An input of 0
        // gives an empty string.
        int year = month / 12;
        month = month % 12;
        if (year >0 ){
            sb.append(year).append("岁");
        }
        if (month >0 ){
            sb.append(month).append("个月");
        }
        return  sb.toString();
    }

    /**
     * 判断时间戳是否不晚于六个月前
     */
    public static boolean isBeforeSixMonths(long currTimeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -6);
        return currTimeStamp <= calendar.getTime().getTime();
    }
}
