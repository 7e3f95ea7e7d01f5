/*
 * Mutable holder for a paged node query by category id and keyWord, each field set by its own
 * setter.
 */
package com.dorrotor.base_lib.net.req.parent_channel;

import androidx.annotation.Keep;

@Keep
public class NodeListReq {
    private long categoryId;
    /**
     * keyWord is null until set and is stored as given, including empty or whitespace-only text.
     */
    private String keyWord;
    /**
     * The page number and page size start at 0 and are not range-checked.
     */
    private int pageNumber;
    private int pageSize;

    public NodeListReq() {
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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
