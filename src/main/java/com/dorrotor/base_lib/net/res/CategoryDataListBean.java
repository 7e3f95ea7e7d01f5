package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class CategoryDataListBean {
    private int totalNumber;
    private String data;
    private String getData;

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getData() {
        return data;
    }

    public String getGetData() {
        return getData;
    }
}
