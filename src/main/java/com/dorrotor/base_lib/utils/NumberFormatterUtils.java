/*
 * Turns counts into short display strings, using 万 for ten-thousands or k/千 for thousands, rounds
 * doubles to one or two decimals by going through a US-format string, truncates doubles to int,
 * and maps single digits to Chinese numerals. Each method stands alone with no shared state. The
 * unit formatters truncate rather than round, and they return values below their threshold,
 * negatives included, unchanged.
 */
package com.dorrotor.base_lib.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatterUtils {
    /**
     * 将数字转化为字符串 （超过1万，转换为1.1万保留一位小数）
     */
    public static String formatNumToWanType(long fansNum) {
        // The decimal is the thousands digit, truncated. For example, 12999 gives 1 and 2, so
        // "1.2万", and 10000 gives "1.0万".
        if (fansNum >= 10000) {
            long integerPart = fansNum / 10000;
            long decimalDigit = fansNum % 10000 / 1000;
            return integerPart + "." + decimalDigit + "万";
        } else {
            return String.valueOf(fansNum);
        }
    }

    /**
     * 将数字转化为字符串 （超过1万，转换为1.1万+）
     */
    public static String formatNumToWanAddType(long count) {
        // Same truncation as above, with "+" added. For example, 25500 gives "2.5万+".
        if (count >= 10000) {
            long integerPart = count / 10000;
            long decimalDigit = count % 10000 / 1000;
            return integerPart + "." + decimalDigit + "万+";
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * 将长数字转化为保留一位小数的 带w或者万的字符串
     */
    public static String formatNumToW(long num, boolean isEnglishTag) {
        // For example, 34560 with the English tag gives "3.4w".
        if (num >= 10000) {
            long integerPart = num / 10000;
            long decimalDigit = num % 10000 / 1000;
            return integerPart + "." + decimalDigit + (isEnglishTag ? "w" : "万");
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * 将长数字转化为保留一位小数的 带k或者千的字符串
     */
    public static String formatNumToK(long num, boolean isEnglishTag) {
        // Thousands version: 1560 gives 1 and 5, so "1.5k". The digit is truncated, so 1999 gives
        // "1.9k".
        if (num >= 1000) {
            long integerPart = num / 1000;
            long decimalDigit = num % 1000 / 100;
            return integerPart + "." + decimalDigit + (isEnglishTag ? "k" : "千");
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * 将长数字转化为带万的字符串，小数位为0时省略
     */
    public static String formatNumToW2(long number) {
        if (number >= 10000) {
            long integerPart = number / 10000;
            long decimalDigit = number % 10000 / 1000;
            // A zero digit drops the decimal. For example, 10500 gives "1万" and 12000 gives
            // "1.2万".
            return (decimalDigit > 0 ? integerPart + "." + decimalDigit : String.valueOf(integerPart)) + "万";
        } else {
            return String.valueOf(number);
        }
    }

    public static String formatKnowledgeSubscriberNum(long subscribers) {
        StringBuilder builder = new StringBuilder();
        if (subscribers >= 10000) {
            // Integer division alone, so 25000 gives "2万+人订阅".
            builder.append(subscribers / 10000).append("万+人订阅");
        } else {
            builder.append(subscribers).append("人订阅");
        }
        return builder.toString();
    }

    /**
     * 返回保留两位小数的double
     */
    public static double formatNum0_00(double number) {
        try {
            // US symbols force "." as the separator, which Double.parseDouble needs. DecimalFormat
            // rounds half-even by default, so 3.14159 gives 3.14.
            DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String normalPrice1 = df.format(number);
            return Double.parseDouble(normalPrice1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 返回保留一位小数的double
     */
    public static double formatNum0_0(double number) {
        try {
            // Half-even: 2.25, which is exact in binary, rounds to 2.2, not 2.3.
            DecimalFormat df = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
            String normalPrice1 = df.format(number);
            return Double.parseDouble(normalPrice1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int formatInt(double value) {
        int result = 0;
        try {
            // intValue truncates toward zero, so 3.99 gives 3 and -1.5 gives -1. NaN or infinity
            // makes the BigDecimal constructor throw, and 0 is returned.
            BigDecimal bigDecimal = new BigDecimal(value);
            result = bigDecimal.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将阿拉伯数字转化成中文汉字
     */
    public static String formatNum2ChineseNum(int number) {
        // Only 0–9 are mapped. Any other value, even 10, gives "未知".
        switch (number) {
            case 0:
                return "零";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
        }
        return "未知";
    }
}
