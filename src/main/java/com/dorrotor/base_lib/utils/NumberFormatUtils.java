/*
 * Turns counts into short display strings by scaling them by 1000 or 10000 with a "k"/"千" or
 * "w"/"万" unit, and rounds doubles to one decimal. The scaled forms get their one decimal digit by
 * integer division, so it is truncated, not rounded. Any value below the threshold, negatives
 * included, is printed as is. Each formatCount overload routes to one of the scaled variants.
 */
package com.dorrotor.base_lib.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {

    public static String formatSubscriberCount(long number) {
        StringBuilder sb = new StringBuilder();
        if (number >= 10000) {
            // Integer division drops the remainder: 25999 gives "2万+人订阅", while 9999 stays
            // "9999人订阅".
            sb.append(number / 10000);
            sb.append("万+人订阅");
        } else {
            sb.append(number);
            sb.append("人订阅");
        }
        return sb.toString();
    }

    /**
     * 四舍五入保留一位小数
     * @param d 数值
     */
    public static double roundToOneDecimal(double d){
        try {
            // Locale.US fixes the decimal separator to '.', which Double.parseDouble needs;
            // 3.14159 formats to "3.1" and parses back to 3.1.
            DecimalFormat decimalFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            String formattedValue = decimalFormat.format(d);
            return Double.parseDouble(formattedValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatThousands(long number, boolean isEnglishTag) {  // isEnglishTag true: "k", false: chinese "千"
        long integerPart = number / 1000;
        // The hundreds digit becomes the single decimal: 1250 gives "1.2k" or "1.2千".
        long decimalDigit = ((number % 1000) / 100);
        if (number >= 1000)
            return integerPart + "." + decimalDigit + (isEnglishTag ? "k" : "千") ;
        else
            return String.valueOf(number);
    }

    public static String formatTenThousands(long number, boolean isEnglishTag) {  // isEnglishTag true: w : false: chinese "万"
        long integerPart = number / 10000;
        long decimalDigit = ((number % 10000) / 1000);
        if (number >= 10000)
            return integerPart + "." + decimalDigit + (isEnglishTag ? "w" : "万") ;
        else
            return String.valueOf(number);
    }

    public static String formatTenThousandWithDecimal(long number) {
        long integerPart = number/10000;
        long decimalDigit = ((number % 10000) / 1000);
        String below = "";
        // A zero decimal is dropped, so 30500 gives "3万" rather than "3.0万".
        if(decimalDigit>0)
            below = integerPart + "." + decimalDigit;
        else
            below = String.valueOf(integerPart);
        if (number >= 10000)
            return below + "万";
        else
            return String.valueOf(number);
    }

    public static String formatTenThousandCompact(long number) {
        long integerPart = number/10000;
        long decimalDigit = ((number % 10000) / 1000);
        // The decimal is kept even when it is zero, so 30500 gives "3.0万".
        String below = integerPart + "." + decimalDigit;
        if (number >= 10000)
            return below + "万";
        else
            return String.valueOf(number);
    }

    /** A count for display: below 10000 as is, else in 万 with one decimal when nonzero (25999 gives "2.5万"). */
    public static String formatCount(long count) {
        return formatTenThousandWithDecimal(count);
    }

    /** A count in 万 (isEnglishTag false) or w (isEnglishTag true) with one decimal from 10000 on. */
    public static String formatCount(long count, boolean isEnglishTag) {
        return formatTenThousands(count, isEnglishTag);
    }
}
