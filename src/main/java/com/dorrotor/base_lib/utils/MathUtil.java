/*
 * Numeric helpers: a float clamp, plus installment calculations that use BigDecimal to work out
 * per-period amounts as whole longs. The String variants format those amounts with formatFen2Yuan,
 * which divides by 100.
 */
package com.dorrotor.base_lib.utils;

import java.math.BigDecimal;

public class MathUtil {

    /**
     * Clamps value into the range floor to cell; if floor is greater than cell, floor is returned.
     */
    public static float constrain(float floor, float cell, float value) {
        return Math.max(floor, Math.min(cell, value));
    }

    /**
     * 计算分期付款小额贷本金与利息之和，精确到小数点后两位
     * @param payAmount
     * @param fq_num
     * @param hbeachRate
     * @return
     */
    public static String calculateHbeachPrinAndFeeString(long payAmount, int fq_num, double hbeachRate) {
        long hbeachFee = calculateHbeachPrinAndFee(payAmount, fq_num, hbeachRate);
        return MathUtil.formatFen2Yuan(hbeachFee);
    }

    public static String calculateHbeachFeeString(long payAmount, int fq_num, double hbeachRate) {
        long hbeachFee = calculateHbeachFee(payAmount, fq_num, hbeachRate);
        return MathUtil.formatFen2Yuan(hbeachFee);
    }

    public static long calculateHbeachPrinAndFee(long payAmount, int fq_num, double hbeachRate) {
        // Zero periods returns 0 rather than dividing by zero.
        if (fq_num == 0) return 0l;
        // The int argument 1 is BigDecimal.ROUND_DOWN, and the quotient keeps the dividend's
        // scale, so the principal per period is truncated to a whole number: 10000 over 3 gives
        // 3333. The fee uses new BigDecimal(hbeachRate), which is the exact binary value of the
        // double, and longValue drops its fraction, so 10000 at 0.05 over 3 gives 166 and the
        // total is 3499.
        BigDecimal perMoneyPrin = BigDecimal.valueOf(payAmount).divide(new BigDecimal(fq_num), 1);
        BigDecimal perFeeMoney = BigDecimal.valueOf(payAmount).multiply(new BigDecimal(hbeachRate)).divide(new BigDecimal(fq_num), 1);
        return perFeeMoney.add(perMoneyPrin).longValue();
    }

    public static long calculateHbeachFee(long payAmount, int fq_num, double hbeachRate) {
        // Same zero-period guard and the same fee calculation as the method above, without the
        // principal, so 10000 at 0.05 over 3 gives 166.
        if (fq_num == 0) return 0l;
        BigDecimal perFeeMoney = BigDecimal.valueOf(payAmount).multiply(new BigDecimal(hbeachRate)).divide(new BigDecimal(fq_num), 1);
        return  perFeeMoney.longValue();
    }

    public static String formatFen2Yuan(long money) {
        try {
            // Dividing a long by 100 always ends within two decimals, so setScale(2) needs no
            // rounding mode. The output drops trailing zeros but keeps one decimal: 1050 gives
            // "10.5" and 1000 gives "10.0".
            BigDecimal yuan = BigDecimal.valueOf(money).divide(new BigDecimal(100)).setScale(2).stripTrailingZeros();
            return (yuan.scale() < 1 ? yuan.setScale(1) : yuan).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
