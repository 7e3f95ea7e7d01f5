/*
 * Wraps one page of CookBookBean results with the page number and an overall count; setters store
 * whatever they receive, so data stays null until set and both counts default to 0.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CookBookListResponse {

    private long currentPage;
    private int totalNumber;
    private List<CookBookBean> data;

    public long getCurrentPage() {
        return currentPage;
    }

    public List<CookBookBean> getData() {
        return data;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<CookBookBean> data) {
        this.data = data;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }
}
