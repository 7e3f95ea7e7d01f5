/*
 * Holds the display fields for one trade-list row: a single order item's icon, title and SKU name,
 * together with its trade's id, state, send date, seller remark, express code and post id. Values
 * are only set and read through plain accessors, with no validation or defaults beyond Java's
 * nulls and zeros.
 */
package com.dorrotor.niangaomama.learn.trade.adpter;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.common.adapter.BaseBean;

@Keep
public class TradeItemVo extends BaseBean {
    /**
     * expressesCode and postId must both be non-empty for the presenter's logistics click to
     * navigate.
     */
    private String expressesCode;
    private String itemIcon;
    private String itemSkuName;
    private String itemTitle;
    private String postId;
    private String sellerRemark;
    private String sendDate;
    /**
     * The presenter builds the trade-detail web URL from this id; it is 0 if never set.
     */
    private long tradeId;
    /**
     * Stored as a raw int with no mapping or range check in this class.
     */
    private int tradeState;

    public String getExpressesCode() {
        return expressesCode;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemSkuName() {
        return itemSkuName;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getPostId() {
        return postId;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public String getSendDate() {
        return sendDate;
    }

    public long getTradeId() {
        return tradeId;
    }

    public int getTradeState() {
        return tradeState;
    }

    public void setExpressesCode(String expressesCode) {
        this.expressesCode = expressesCode;
    }

    public void setItemIcon(String itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setItemSkuName(String itemSkuName) {
        this.itemSkuName = itemSkuName;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeState(int tradeState) {
        this.tradeState = tradeState;
    }
}
