package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

@Keep
public class BaseMathGameListResponse {
    private int currentPage;
    private String data;
    private int pageSize;
    private int totalNumber;

    public int getCurrentPage() {
        return currentPage;
    }

    public String getData() {
        return data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
