/*
 * Mutable keyword search request with paging; its fields are public, so writing them directly has
 * the same effect as calling the setters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class SearchListUserReqParams {
    /**
     * Null until set, while pageNumber and pageSize start at 0.
     */
    public String keyWord;
    public int pageNumber;
    public int pageSize;

    public SearchListUserReqParams() {
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
