/*
 * One page of items with its page number, page size and total count. Unlike BaseListResponse it
 * has no setters and no total page count, and it keeps data as a plain List.
 */
package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BaseKnowledgeListResponse<T> {
    private List<T> data;
    private int pageNumber;
    private int pageSize;
    private int totalNumber;

    public List<T> getData() {
        return data;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
