package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class ThemeListResponse {
    private int totalNumber;
    private String data;

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getData() {
        return data;
    }
}
