/*
 * A read-only page of items with its current page, page size and total count, and data as a plain
 * List. There is no total page count and there are no setters.
 */
package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BaseMathGameListResponse<T> {
    private int currentPage;
    private List<T> data;
    private int pageSize;
    private int totalNumber;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<T> getData() {
        return data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
