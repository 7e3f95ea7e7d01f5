package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class CouponsBean {
    private int valueType;
    private int value;
    private String orderLimitDesc;
    private String name;
    private long fromTime;
    private long endTime;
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

    public long getFromTime() {
        return fromTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGoodsLimitDesc() {
        return goodsLimitDesc;
    }
}
