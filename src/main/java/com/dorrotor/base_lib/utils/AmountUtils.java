/*
 * Converts amounts held in fen (hundredths of a yuan) into display strings and styles price text.
 * changeF2Y trims trailing zero decimals, changeF2YTwo always keeps two decimals and groups
 * thousands, the changeF1Y pair truncates to one decimal, and the NoException wrappers turn
 * failures into an empty string.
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

public class AmountUtils {
    // 正整数：^[1-9]\d*$ 或 ^[1-9][0-9]*$
    // 负整数：^-[1-9]\d*$ 或 ^-[1-9][0-9]*$
    // 金额单位以(分)为单位                                                         //  正整数  负整数  正负整数
    public static final String CURRENCY_FEN_REGEX = "-?[0-9]+";


    /**
     * Works on the digit string after the sign: one digit becomes 0.0x (or 0), two digits 0.xx,
     * and longer strings put the last two digits after a point. Trailing zero decimals are
     * dropped: 5 gives 0.05, 50 gives 0.5, 1230 gives 12.3, 1200 gives 12, -105 gives -1.05. A
     * null amount throws.
     */
    public static String changeF2Y(Long amount) throws Exception {
        if (!amount.toString().matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        String currency = amount.toString();

        boolean isNegativeMoney = false;
        if (currency.charAt(0) == '-') {
            isNegativeMoney = true;
            currency = currency.substring(1);
        }

        StringBuilder sp = new StringBuilder();
        if (currency.length() == 1) {
            if ("0".equals(currency)) {
                sp.append("0");
            } else {
                sp.append("0.0").append(currency);
            }
        } else if (currency.length() == 2) {
            if (currency.endsWith("0")) {
                currency = currency.substring(0, 1);
            }
            sp.append("0.").append(currency);
        } else {
            String yuan = currency.substring(0, currency.length() - 2);
            sp.append(yuan);

            yuan = currency.substring(currency.length() - 2);
            if (!"00".equals(yuan)) {
                if (yuan.endsWith("0")) {
                    yuan = yuan.substring(0, 1);
                }
                sp.append(".").append(yuan);

            }
        }
        if (isNegativeMoney) {
            return "-" + sp.toString();
        }
        return sp.toString();
    }

    public static String changeF2YNoException(Long amount) {
        try {
            return changeF2Y(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Accepts a whole part without leading zeros, or a single 0, plus up to two decimal digits,
     * such as 12, 0.5, 12. or 12.30.
     */
    public static final String CURRENCY_FEN_REGEX2 = "^(([1-9]\\d*)|([0]))(\\.(\\d){0,2})?$"; // 精确到小数点2位的两位小数


    /**
     * Only .0 and .00 endings are cut: 8.00 gives 8, while 12.30 stays as it is. Input outside
     * CURRENCY_FEN_REGEX2, such as 012 or 1.234, throws.
     */
    public static String changeYnoZero(String amString) throws Exception {
        if (!amString.matches(CURRENCY_FEN_REGEX2))
            throw new Exception("金额格式有误");

        StringBuilder sp = new StringBuilder();
        // 去掉为00的小数位
        if (amString.endsWith(".0") || amString.endsWith(".00")) {
            String[] str = amString.split("\\.");
            if (str.length > 0) sp.append(str[0]);
        } else {
            sp.append(amString);
        }
        return sp.toString();
    }

    /**
     * Digits left of the last two are grouped in threes from the right: for 1234567 the loop
     * appends 5, 4, 3, a comma, then 2 and 1, giving 543,21, which reverse turns into 12,345
     * before .67 is added. 5 gives 0.05 and 50 gives 0.50. Failures such as a null amount are
     * printed and give an empty string.
     */
    public static String changeF2YTwo(Long amount) {
        try {
            if (!amount.toString().matches(CURRENCY_FEN_REGEX)) {
                NLog.d("金额有误");
                throw new Exception("金额格式有误");
            }
            String currency = amount.toString();

            // 负数处理
            boolean isNegativeMoney = false;
            if (currency.charAt(0) == '-') {
                isNegativeMoney = true;
                currency = currency.substring(1);
            }
            StringBuilder sp = new StringBuilder();
            if (currency.length() == 1) {

                sp.append("0.0").append(currency);
            } else if (currency.length() == 2) {

                sp.append("0.").append(currency);
            } else {
                String yuan = currency.substring(0, currency.length() - 2);
                char[] yuans = yuan.toCharArray();
                for (int i = 1; i <= yuans.length; i++) {
                    if ((i - 1) % 3 == 0) {
                        if (i != 1) sp.append(",");
                    }
                    sp.append(yuans[yuans.length - i]);
                }
                sp.reverse()
                        .append(".")
                        .append(currency.substring(currency.length() - 2));
            }

            if (isNegativeMoney) {
                return "-" + sp.toString();
            }
            return sp.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String changeF2YTwoNoException(Long amount) {
        try {
            return changeF2YTwo(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保留两位小数
     */
    public static String changePriceFormat(float amount) {
        // DecimalFormat rounds half-even and uses the default locale's symbols; 3.5f gives 3.50.
        return new DecimalFormat("#########0.00").format(amount);
    }

    public static String changeF1Y(Long amount) {
        // BigDecimal.valueOf(amount, 2) is amount divided by 100 and DOWN cuts toward zero, so
        // 1299 gives 12.9, -1299 gives -12.9, and 1205 gives 12 because the pattern drops a
        // trailing zero decimal.
        String valueStr = BigDecimal.valueOf(amount, 2).toPlainString();
        BigDecimal bigDecimal = new BigDecimal(valueStr);//value为要舍入的float值
        bigDecimal = bigDecimal.setScale(1, RoundingMode.DOWN);//向下舍入,保留1位小数
        String decimalStr = new DecimalFormat("#########.##########").format(bigDecimal);
        return decimalStr;
    }

    /**
     * Same truncation, but the 0.0 pattern always shows one decimal, so 1205 gives 12.0.
     */
    public static String changeF1YFixed(Long amount) {
        String valueStr = BigDecimal.valueOf(amount, 2).toPlainString();
        BigDecimal bigDecimal = new BigDecimal(valueStr);//value为要舍入的float值
        bigDecimal = bigDecimal.setScale(1, RoundingMode.DOWN);//向下舍入,保留1位小数
        String decimalStr = new DecimalFormat("0.0").format(bigDecimal);
        return decimalStr;
    }

    /**
     * 小数点及之后的部分使用指定字号
     */
    public static void setPriceStyle(TextView textView, String text, int absSize) {
        SpannableString spannableString = new SpannableString(text);
        int pointIndex = text.indexOf(".");
        if (pointIndex >= 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(absSize, true),pointIndex, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
