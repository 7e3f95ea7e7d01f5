package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public class MessageListBean {
    private int totalNumber;
    private String data;

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getData() {
        return data;
    }
}
