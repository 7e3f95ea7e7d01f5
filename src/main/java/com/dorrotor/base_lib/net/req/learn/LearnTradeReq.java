package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class LearnTradeReq {
    private int pageNumber;
    private int pageSize;
    private int[] tradeState;

    public LearnTradeReq() {
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTradeState(int[] tradeState) {
        this.tradeState = tradeState;
    }
}
