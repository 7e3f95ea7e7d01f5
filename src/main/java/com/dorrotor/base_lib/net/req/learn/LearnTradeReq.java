/*
 * Holds a page number, a page size and an array of int tradeState codes, each set by its setter.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LearnTradeReq {
    private int pageNumber;
    private int pageSize;
    /**
     * The setter stores the caller's array reference and the getter returns that same reference,
     * so later changes to the array show through; it is null until set.
     */
    private int[] tradeState;

    public LearnTradeReq() {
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

    public int[] getTradeState() {
        return tradeState;
    }

    public void setTradeState(int[] tradeState) {
        this.tradeState = tradeState;
    }
}
