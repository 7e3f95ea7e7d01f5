/*
 * Event holding one string, set by the constructor, that names the page a purchase came from.
 */
package com.dorrotor.base_lib.event.member;

/**
 * 购买会员成功（from 来源页）。
 */
public class BuyMemberEvent {

    private String from;

    public BuyMemberEvent(String from) {

    this.from = from;

    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
