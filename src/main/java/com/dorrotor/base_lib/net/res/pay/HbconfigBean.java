/*
 * Holds instalment settings: an enable flag, two minimum amounts and a rate per period count, with
 * createDefault giving fixed fallbacks. needShowHBFQ tests a price against the flag and the goods
 * minimum. getFqDescrption picks the rate for defaultFqNum and builds display text, leaving the
 * monthly amount to PriceUtils.
 */
package com.dorrotor.base_lib.net.res.pay;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.PriceUtils;

import java.io.Serializable;

@Keep
public class HbconfigBean implements Serializable {


    /**
     * fq_3 / fq_6 / fq_12 : 对应期数的费率
     */

    private int isUse;
    private int goodsMinAmount;
    private int tradeMinAmount;
    private double fq_3;
    private double fq_6;
    private double fq_12;

    private int defaultFqNum = 3;


    /**
     * Builds a disabled configuration (isUse 0); with it needShowHBFQ returns true for every
     * price.
     */
    public static HbconfigBean createDefault() {
        HbconfigBean config = new HbconfigBean();
        config.isUse = 0;
        config.goodsMinAmount = 20000;
        config.tradeMinAmount = 1000;
        config.fq_3 = 0.023;
        config.fq_6 = 0.045;
        config.fq_12 = 0.075;
        config.defaultFqNum = 3;
        return config;

    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getDefaultFqNum() {
        return defaultFqNum;
    }

    public void setDefaultFqNum(int defaultFqNum) {
        this.defaultFqNum = defaultFqNum;
    }

    public int getGoodsMinAmount() {
        return goodsMinAmount;
    }

    public void setGoodsMinAmount(int goodsMinAmount) {
        this.goodsMinAmount = goodsMinAmount;
    }

    public int getTradeMinAmount() {
        return tradeMinAmount;
    }

    public void setTradeMinAmount(int tradeMinAmount) {
        this.tradeMinAmount = tradeMinAmount;
    }

    public double getFq_3() {
        return fq_3;
    }

    public void setFq_3(double fq_3) {
        this.fq_3 = fq_3;
    }

    public double getFq_6() {
        return fq_6;
    }

    public void setFq_6(double fq_6) {
        this.fq_6 = fq_6;
    }

    public double getFq_12() {
        return fq_12;
    }

    public void setFq_12(double fq_12) {
        this.fq_12 = fq_12;
    }

    /**
     * True when isUse is zero or negative, or when fqPrice is below goodsMinAmount; with
     * goodsMinAmount 20000, a price of 19999 gives true even when isUse is 1.
     */
    public boolean needShowHBFQ(long fqPrice) {
        return getIsUse() <= 0 || fqPrice < getGoodsMinAmount();
    }

    /**
     * Maps defaultFqNum to its rate: 6 gives fq_6, 12 gives fq_12, and any other count, such as 3
     * or 9, gives fq_3.
     */
    private double getDefaultFqFee() {
        double fqFee = fq_3;
        if (defaultFqNum == 6) {
            fqFee = fq_6;
        } else if (defaultFqNum == 12) {
            fqFee = fq_12;
        }
        return fqFee;
    }

    public String getFqDescrption(long salePrice) {
        try {
            double fqError = getDefaultFqFee();
            StringBuilder fqStr = new StringBuilder();
            // Only an exact zero rate takes the interest-free wording; any non-zero rate goes to
            // PriceUtils, narrowed to float.
            if (fqError == 0) {
                fqStr.append("花呗分期");
                fqStr.append(defaultFqNum);
                fqStr.append("期免息");
            } else {
                String amount = PriceUtils.formatAmount(salePrice, defaultFqNum, (float) fqError);
                fqStr.append("花呗分期月供￥");
                fqStr.append(amount);
                fqStr.append("（");
                fqStr.append(defaultFqNum);
                fqStr.append("期）");
            }
            return fqStr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
