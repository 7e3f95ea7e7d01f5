/*
 * Holds the paging and filter values for a trade-list request, each set on its own through a
 * setter. Every field is a boxed Integer, so a field that is never set stays null rather than 0,
 * which keeps an unset filter apart from a real zero value.
 */
package com.dorrotor.base_lib.net.pay.req;

import androidx.annotation.Keep;

@Keep
public class QueryMyTradeListReq {

    private Integer pageNo;
    private Integer pageSize;
    private Integer queryRatable;
    private Integer tradeStatus;
    private Integer tradeType;

    public Integer getPageNo() {
        return pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getQueryRatable() {
        return queryRatable;
    }

    public Integer getTradeStatus() {
        return tradeStatus;
    }

    public Integer getTradeType() {
        return tradeType;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setQueryRatable(Integer queryRatable) {
        this.queryRatable = queryRatable;
    }

    public void setTradeStatus(Integer tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }
}
