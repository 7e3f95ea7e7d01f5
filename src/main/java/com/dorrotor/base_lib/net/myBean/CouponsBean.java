/*
 * Read-only coupon holder made of two int fields and five strings. It has no setters, so values
 * arrive by reflection or keep their defaults.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class CouponsBean {
    /**
     * valueType is an int code that this class does not interpret; value is read next to it.
     */
    private int valueType;
    private int value;
    private String orderLimitDesc;
    private String name;
    /**
     * fromTime and endTime stay as raw strings, because this class does no date parsing.
     */
    private String fromTime;
    private String endTime;
    private String goodsLimitDesc;

    public int getValueType() {
        return valueType;
    }

    public int getValue() {
        return value;
    }

    public String getOrderLimitDesc() {
        return orderLimitDesc;
    }

    public String getName() {
        return name;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGoodsLimitDesc() {
        return goodsLimitDesc;
    }
}
