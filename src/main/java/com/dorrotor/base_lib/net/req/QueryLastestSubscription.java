/*
 * Pairs a business type with a business symbol. The no-argument constructor leaves bizType at 0
 * and bizSymbol null, while the second constructor sets both at once.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QueryLastestSubscription {
    private int bizType;
    private String bizSymbol;

    public QueryLastestSubscription() {
    }

    public QueryLastestSubscription(int bizType, String bizSymbol) {
        this.bizType = bizType;
        this.bizSymbol = bizSymbol;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
