/*
 * Formats integer amounts in hundredths as decimal strings and tidies decimal text for display.
 * toPlainAmount and formatAmountWithCommas strip a leading minus from the Long's digits, put a
 * point before the last two digits and then restore the sign. The first trims fraction zeros,
 * while the second keeps them and groups thousands. The safe wrappers and formatPrice log failures
 * and return an empty string, while formatPriceText falls back to its input.
 */
package com.dorrotor.base_lib.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AmountFormatter {

    /** 金额除以 ratio 后按 scale 位小数向下取整 */
    public static String formatScaled(long amount, float ratio, int scale) {
        // long / float is float division, so the quotient has float precision. For example, 12345
        // / 100f is "123.45", scale 1 cuts it to 123.4, and the method returns "123.4".
        BigDecimal price = new BigDecimal(String.valueOf(amount / ratio));
        // The pattern has only optional digits, so fraction zeros are dropped (123.00 prints
        // "123"), and with no comma in it no grouping separators appear.
        DecimalFormat df = new DecimalFormat("#########.##########");
        price = price.setScale(scale, RoundingMode.DOWN);
        return df.format(price);
    }

    /**
     * Traces: 5 gives "0.05", 10 gives "0.1", 12340 gives "123.4", 12300 gives "123" and -250
     * gives "-2.5". A null amount throws NullPointerException at toString.
     */
    public static String toPlainAmount(Long amount) throws Exception {
        //判断格式是否为正数或者负数
        if (!amount.toString().matches("-?[0-9]+")) {
            throw new Exception("金额格式有误");
        }
        String str = amount.toString();
        //记录是否为负数
        int numFu = 0;
        //一个负号情况
        if (str.charAt(0) == '-') {
            str = str.substring(1);
            numFu = 1;
        }
        StringBuilder sb = new StringBuilder();
        // 只有一位
        if (str.length() == 1) {
            if ("0".equals(str)) {
                sb.append("0");
            } else {
                sb.append("0.0").append(str);
            }
        }
        // 只有两位
        else if (str.length() == 2) {
            // A Long's digits never start with zero, so when the units digit is zero only the tens
            // digit is kept ("10" becomes "0.1").
            if (str.endsWith("0")) {
                str = str.substring(0, 1);
            }
            sb.append("0.").append(str);
        } else {
            str = str.substring(0,str.length() - 2) + "." + str.substring(str.length() - 2);
            // 由于小数点不可能再前面了，所以校验小数点后的字符串
            String subStr = str.substring(str.indexOf(".") + 1);
            // A "00" fraction drops the point as well, while a single trailing zero is cut alone
            // ("123.40" becomes "123.4").
            if ("00".equals(subStr)) {
                str = str.substring(0, str.indexOf("."));
            } else if (subStr.endsWith("0")) {
                str = str.substring(0, str.length()-1);
            }
            sb.append(str);
        }
        return numFu == 1 ? "-" + sb.toString() : sb.toString();
    }

    public static String safeToPlainAmount(Long amount) {
        try {
            return toPlainAmount(amount);
        } catch (Exception e) {
            NLog.e(e);
            return "";
        }
    }

    /**
     * 以 1000为单位显示，不仅要保留二位小数，千为单位还有逗号分隔
     * 思路：保留二位小数很简单，就是将后二位单独拆分成小数点后面，前面的就是整数
     *     逗号分隔需要逆序遍历 每3个加一个逗号，再conat小数点和小数
     */
    public static String formatAmountWithCommas(Long amount) {
        try {
            //判断格式是否为正数或者负数
            if (!amount.toString().matches("-?[0-9]+")) {
                NLog.d("金额有误");
                throw new Exception("金额格式有误");
            }
            String str = amount.toString();
            //记录是否为负数
            int numFu = 0;
            //一个负号情况
            if (str.charAt(0) == '-') {
                str = str.substring(1);
                numFu = 1;
            }
            StringBuilder sb = new StringBuilder();
            // 只有一位
            if (str.length() == 1) {
                // Zeros are kept here, unlike toPlainAmount: 0 gives "0.00" and 10 gives "0.10".
                sb.append("0.0").append(str);
            }
            // 只有两位
            else if (str.length() == 2) {
                sb.append("0.").append(str);
            } else {
                // 依然是拆分成 整数+小数的字符串
                String integerPart = str.substring(0,str.length() - 2);
                //对整数部分逆序遍历，从1开始计数
                for(int i = 1;i <= integerPart.length();i++) {
                    // Digits are appended from the right, with a comma before the 4th, 7th and
                    // later ones. So "1234567" builds "765,432,1", the reverse gives "1,234,567",
                    // and 123456789 ends as "1,234,567.89".
                    if ((i - 1) % 3 ==0 && i !=1) {
                        sb.append(",");
                    }
                    sb.append(integerPart.charAt(integerPart.length() - i));
                }
                //反转回来
                sb = sb.reverse();
                sb.append(".");
                //小数部分凑回去
                sb.append(str.substring(str.length() - 2));
            }
            return numFu ==1 ?"-" + sb.toString() : sb.toString();
        } catch (Exception e) {
            NLog.e(e);
            return "";
        }
    }

    public static String safeFormatAmountWithCommas(Long amount) {
        try {
            return formatAmountWithCommas(amount);
        } catch (Exception e) {
            NLog.e(e);
            return "";
        }
    }

    public static String formatFloatTwoDecimals(float scorePercent) {
        // The pattern always prints two fraction digits and at least one integer digit, so 0.5f
        // gives "0.50". DecimalFormat rounds HALF_EVEN by default.
        DecimalFormat df = new DecimalFormat("#########0.00");

        return df.format(scorePercent);
    }

    /**
     * Accepts text such as "0", "12", "12.5" or "12.50". Leading zeros, a sign or three fraction
     * digits make it throw.
     */
    public static String trimAmountZeros(String amount) throws Exception {
        //判断是否为非负且最多两位小数的金额
        if (!amount.matches("^(([1-9]\\d*)|([0]))(\\.(\\d){0,2})?$")) {
            throw new Exception("金额格式有误");
        }

        StringBuilder sb = new StringBuilder();
        // Only a zero fraction is removed: "12.00" gives "12", but "12.50" stays as it is.
        if (!amount.endsWith(".0") && !amount.endsWith(".00")) {
            sb.append(amount);
        } else {
            String[] split = amount.split("\\.");
            if (split.length > 0) {
                sb.append(split[0]);
            }
        }

        return sb.toString();
    }

    public static void setAmountTextWithSmallDecimal(TextView textView, String text, int smallDecimalTextSizeDp) {
        SpannableString ss1 = new SpannableString(text);
        int indexOfDecimal = text.indexOf(".");
        if (indexOfDecimal >= 0) {
            // The span runs from the first point through the end, sized in dp because the flag is
            // true. So "12.50" shows ".50" smaller, and text without a point is set plain.
            ss1.setSpan(new AbsoluteSizeSpan(smallDecimalTextSizeDp, true)
                    , indexOfDecimal, text.length()
                    , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textView.setText(ss1);
    }

    /** An amount in cents as yuan; same as {@link #safeToPlainAmount(Long)}. */
    public static String formatPrice(long amount) {
        return safeToPlainAmount(amount);
    }

    /** A yuan amount text without a zero fraction ("12.0" gives "12"); other text is returned as is. */
    public static String formatPriceText(String amount) {
        try {
            return trimAmountZeros(amount);
        } catch (Exception e) {
            return amount;
        }
    }
}
