/*
 * Computes installment payments from an amount in cents and a total fee rate. formatAmount adds
 * the truncated per-period principal to the rounded per-period fee from proportionalAmount, then
 * formats the sum in yuan. A period count of zero or less gives an empty string or a zero fee.
 */
package com.dorrotor.base_lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 花呗分期的金额计算（金额单位：分；rate 为总手续费率，如 0.045）。
 */
public class PriceUtils {

    /** 每期应付金额（含手续费），以元表示，保留两位小数 */
    public static String formatAmount(long payAmount, int fqNum, double rate) {
        if (fqNum <= 0) {
            return "";
        }
        // For example, 10000 cents over 3 periods at 0.045 gives 3333 (integer division drops 1
        // cent) plus a fee of 150, which is 3483 cents.
        long perPeriod = payAmount / fqNum + proportionalAmount(payAmount, fqNum, rate);
        return centsToYuan(perPeriod);
    }

    /** 每期手续费（分），四舍五入 */
    public static long proportionalAmount(long payAmount, int fqNum, double rate) {
        if (fqNum <= 0) {
            return 0L;
        }
        return BigDecimal.valueOf(payAmount).multiply(BigDecimal.valueOf(rate))
                .divide(BigDecimal.valueOf(fqNum), 0, RoundingMode.HALF_UP).longValue();
    }

    /** 分转元，两位小数 */
    public static String centsToYuan(long cents) {
        return AmountUtils.changeF2YTwo(cents);
    }

    /** value limited to [min, max]. */
    public static float clamp(float min, float max, float value) {
        // If min > max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }
}
