/*
 * A mutable, Serializable set of payment parameters with plain getters and setters.
 * PingPayMultiBean extends it with settlement URLs, so any field added here reaches both. Because
 * of Serializable, a set cTyieldtraceBean must itself be serializable, or serializing the instance
 * fails with NotSerializableException.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.io.Serializable;

/**
 * H5 发起收银台支付的参数（交易号、来源、分期、支付成功/失败页与交易埋点）。
 */
public class PingPayBean implements Serializable {

    /**
     * A primitive long, so a missing trade id reads 0 rather than null.
     */
    private long tradeId;
    private String from;
    private String source_from;
    private String card_name;
    /**
     * A primitive int that reads 0 when not set; nothing here checks its range.
     */
    private int fqNum;
    private String succUrl;
    private String failUrl;
    private CTyieldtraceBean cTyieldtraceBean;

    /**
     * The trace bean is stored and returned by reference and is null until setcTyieldtraceBean is
     * called.
     */
    public CTyieldtraceBean getcTyieldtraceBean() {

    return cTyieldtraceBean;

    }

    

    public void setcTyieldtraceBean(CTyieldtraceBean cTyieldtraceBean) {

    this.cTyieldtraceBean = cTyieldtraceBean;

    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSource_from() {
        return source_from;
    }

    public void setSource_from(String source_from) {
        this.source_from = source_from;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public int getFqNum() {
        return fqNum;
    }

    public void setFqNum(int fqNum) {
        this.fqNum = fqNum;
    }

    public String getSuccUrl() {
        return succUrl;
    }

    public void setSuccUrl(String succUrl) {
        this.succUrl = succUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }
}
