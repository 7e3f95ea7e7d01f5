/*
 * Plain holder for one order row: an id, tag and status text, icon URL, name, description, price
 * text and a count, each read and written through a getter and setter. orderIdStr has no direct
 * setter: setOrderStr builds it from a number. It stays separate from orderId, which only
 * setOrderId sets.
 */
package com.ralvavan.niangaomama.online.order.recycler;

/**
 * One order line as shown in the order picker of online customer service.
 */
public class OnlineOrderItemBean {

    /**
     * Not linked to orderIdStr: setting one leaves the other unchanged, so callers must set both
     * when they need both.
     */
    private long orderId;
    private String orderIdStr;
    private String tagString;
    private String statusString;
    private String iconUrl;
    private String name;
    private String desc;
    /**
     * Kept as text, so any formatting is done by whoever calls setPrice.
     */
    private String price;
    private long num;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderIdStr() {
        return orderIdStr;
    }

    /**
     * The order number line, e.g. "订单号：123".
     */
    public void setOrderStr(long orderId) {
        this.orderIdStr = "订单号：" + orderId;
    }

    public String getTagString() {
        return tagString;
    }

    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }
}
