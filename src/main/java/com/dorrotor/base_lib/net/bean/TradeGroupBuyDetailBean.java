package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TradeGroupBuyDetailBean {
    private List<Object> members;
    private int type;

    public List<Object> getMembers() {
        return members;
    }

    public int getType() {
        return type;
    }
}
