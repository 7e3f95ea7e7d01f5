package com.dorrotor.base_lib.net.res.parentingneed;

import androidx.annotation.Keep;

@Keep
public class DataItem {
    private int totalNumber;
    private String data;

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getData() {
        return data;
    }
}
