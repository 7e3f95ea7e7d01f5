package com.dorrotor.base_lib.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {

    public static String formatSubscriberCount(long number) {
        StringBuilder sb = new StringBuilder();
        if (number >= 10000) {
            // Integer division truncates, so 25999 gives "2万+人订阅".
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
            // DecimalFormat rounds half-even by default, so 0.25 gives 0.2 and 0.75 gives 0.8. Any
            // failure returns 0.
            DecimalFormat decimalFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            String formattedValue = decimalFormat.format(d);
            return Double.parseDouble(formattedValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatThousands(long aa, boolean flag) {  // flag true: "k", false: chinese "千"
        // Truncates to one decimal, so 1999 gives "1.9k" and 12000 gives "12.0k".
        long a = aa / 1000;
        long a1 = ((aa % 1000) / 100);
        if (aa >= 1000)
            return a + "." + a1 + (flag ? "k" : "千") ;
        else
            return String.valueOf(aa);
    }

    public static String formatTenThousands(long aa, boolean flag) {  // flag true: w : false: chinese "万"
        long a = aa / 10000;
        long a1 = ((aa % 10000) / 1000);
        if (aa >= 10000)
            return a + "." + a1 + (flag ? "w" : "万") ;
        else
            return String.valueOf(aa);
    }

    public static String formatTenThousandWithDecimal(long aa) {
        long a = aa/10000;
        long a1 = ((aa % 10000) / 1000);
        String below = "";
        // A zero decimal is omitted, so 20000 gives "2万" and 25999 gives "2.5万".
        if(a1>0)
            below = a + "." + a1;
        else
            below = String.valueOf(a);
        if (aa >= 10000)
            return below + "万";
        else
            return String.valueOf(aa);
    }

    public static String formatTenThousandCompact(long aa) {
        long a = aa/10000;
        long a1 = ((aa % 10000) / 1000);
        // Always keeps one decimal, so 20000 gives "2.0万".
        String below = a + "." + a1;
        if (aa >= 10000)
            return below + "万";
        else
            return String.valueOf(aa);
    }

    /** A count for display: below 10000 as is, else in 万 with one decimal when nonzero (25999 gives "2.5万"). */
    public static String formatCount(long count) {
        return formatTenThousandWithDecimal(count);
    }

    /** A count in 万 (flag false) or w (flag true) with one decimal from 10000 on. */
    public static String formatCount(long count, boolean flag) {
        return formatTenThousands(count, flag);
    }
}
