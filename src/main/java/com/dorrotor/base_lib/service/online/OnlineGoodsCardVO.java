/*
 * Serializable, mutable card of text fields plus a trade id, filled through setters that check
 * nothing. Every string starts null and tradeId starts at 0, so a card sent without setTradeId
 * carries 0.
 */
package com.dorrotor.base_lib.service.online;

import java.io.Serializable;

/**
 * 在线客服咨询时发送的商品卡片。
 */
public class OnlineGoodsCardVO implements Serializable {

    private String title;
    private String desc;
    private String note;
    private String picture;
    private String link;
    /**
     * A primitive long, so it can never be null, and 0 cannot be told apart from unset.
     */
    private long tradeId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
}
