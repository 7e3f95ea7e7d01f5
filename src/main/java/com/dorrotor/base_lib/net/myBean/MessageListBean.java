package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MessageListBean {
    private int totalNumber;
    private List<Object> data;

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<Object> getData() {
        return data;
    }
}
