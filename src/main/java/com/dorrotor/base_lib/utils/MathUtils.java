/*
 * Money arithmetic on integer amounts, done in BigDecimal with truncation toward zero, plus a
 * float clamp and cents-to-yuan formatting.
 */
package com.dorrotor.base_lib.utils;

import java.math.BigDecimal;

public class MathUtils {
    public static long proportionalAmount(long amount, int total, double share) {
        // A zero total returns 0 before any division, which would otherwise throw
        // ArithmeticException.
        if (total == 0) {
            return 0;
        }

        BigDecimal bamount = BigDecimal.valueOf(amount);
        // new BigDecimal(double) takes the exact binary value of share, and the quotient keeps the
        // product's scale before longValue drops the fraction; amount 1000, total 3 and share 2
        // give 666.
        BigDecimal bshare = new BigDecimal(share);
        BigDecimal btotal = new BigDecimal(total);

        return bamount.multiply(bshare).divide(btotal, BigDecimal.ROUND_DOWN).longValue();
    }

    public static long totalAmount(long amount, int total, double share) {
        if (total == 0) {
            return 0;
        }

        BigDecimal bamount = BigDecimal.valueOf(amount);
        BigDecimal bshare = new BigDecimal(share);
        BigDecimal btotal = new BigDecimal(total);
        // The result is the proportional part plus amount/total, each truncated; 1000, 3 and 2
        // give 666 + 333 = 999.
        BigDecimal average = bamount.divide(btotal, BigDecimal.ROUND_DOWN);
        return bamount.multiply(bshare).divide(btotal, BigDecimal.ROUND_DOWN).add(average).longValue();
    }

    public static String formatAmount(long amount, int total, double share){
        // For example, 1000, 3 and 2 give 999 cents, which is returned as "9.99".
        long result = totalAmount(amount,total,share);
        return centsToYuan(result);
    }

    public static float clamp(float min, float value, float max) {
        // When min is greater than max, the result is min.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Dividing by 100 is exact for any long, so setScale(2) never needs rounding. Trailing zeros
     * are dropped, keeping at least one decimal: 1050 gives "10.5" and 100 gives "1.0".
     */
    public static String centsToYuan(long cents) {
        try {
            // Any exception falls through to the empty-string return.
            BigDecimal b = BigDecimal.valueOf(cents);
            BigDecimal c = new BigDecimal(100);
            BigDecimal y = b.divide(c).setScale(2).stripTrailingZeros();
            return (y.scale() < 1 ? y.setScale(1) : y).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
