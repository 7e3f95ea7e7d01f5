/*
 * Adds a list of settlement URLs to the inherited payment parameters; since the parent is
 * Serializable, the list assigned must be serializable too.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.util.List;

/**
 * 多笔结算的收银台支付参数。
 */
public class PingPayMultiBean extends PingPayBean {

    private List<String> settlementUrls;

    public List<String> getSettlementUrls() {
        return settlementUrls;
    }

    public void setSettlementUrls(List<String> settlementUrls) {
        this.settlementUrls = settlementUrls;
    }
}
