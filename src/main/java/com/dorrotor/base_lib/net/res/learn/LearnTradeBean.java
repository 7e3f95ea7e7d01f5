/*
 * Holds one trade record with its order lines, one OrderItemBean per line carrying a title, SKU
 * name and icon. Unlike LearnIndexResponse, the class isn't Serializable. Its list getter returns
 * the stored list object itself.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LearnTradeBean {

    private String expressesCode;
    /**
     * A String, unlike the long postId of LearnSignResponse.
     */
    private String postId;
    private String sellerRemark;
    /**
     * Kept as text, so nothing here parses or validates it as a date.
     */
    private String sendDate;
    private long tradeId;
    /**
     * An int that defaults to 0 when unset; its values aren't interpreted here.
     */
    private int tradeState;
    /**
     * Null until setOrderDetails runs.
     */
    private List<OrderItemBean> orderDetails;

    public String getExpressesCode() {
        return expressesCode;
    }

    public List<OrderItemBean> getOrderDetails() {
        return orderDetails;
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

    public void setOrderDetails(List<OrderItemBean> orderDetails) {
        this.orderDetails = orderDetails;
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

    @Keep
    public static class OrderItemBean {
        private String itemTitle;
        private String itemSkuName;
        private String itemIcon;

        /**
         * The only constructor, so every OrderItemBean needs all three values up front, and code
         * that builds instances through a no-argument constructor can't create this type.
         */
        public OrderItemBean(String itemTitle, String itemSkuName, String itemIcon) {
            this.itemTitle = itemTitle;
            this.itemSkuName = itemSkuName;
            this.itemIcon = itemIcon;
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

        public void setItemIcon(String itemIcon) {
            this.itemIcon = itemIcon;
        }

        public void setItemSkuName(String itemSkuName) {
            this.itemSkuName = itemSkuName;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }
    }
}
