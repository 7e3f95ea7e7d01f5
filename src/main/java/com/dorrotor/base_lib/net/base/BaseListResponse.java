package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the items and the paging numbers the backend reports with them.
 */
@Keep
public class BaseListResponse<T> {

    private int currentPage;
    private int pageSize;
    private int totalNumber;
    private int totalPage;
    private ArrayList<T> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // Other backends' pages hand over a plain List; it is copied so getData stays an ArrayList.
        this.data = data == null || data instanceof ArrayList ? (ArrayList<T>) data : new ArrayList<>(data);
    }

    @Override
    public String toString() {
        return "BaseListResponse{currentPage=" + currentPage + ", pageSize=" + pageSize
                + ", totalNumber=" + totalNumber + ", totalPage=" + totalPage + ", data=" + data + '}';
    }
}
