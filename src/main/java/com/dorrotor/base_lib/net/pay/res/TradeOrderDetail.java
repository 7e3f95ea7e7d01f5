/*
 * Read-only description of one ordered item: ids, display text and icon, a quantity, three
 * price-like ints and a list of attached gifts. Only getters exist, so each value is whatever was
 * put into the fields from outside.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TradeOrderDetail {
    private long itemId;
    private long itemCategory;
    /**
     * May be null rather than empty when nothing filled it; getGifts returns this same list
     * object.
     */
    private List<Gift> gifts;
    private String itemIcon;
    private String itemTitle;
    private String itemSkuName;
    private int itemNum;
    /**
     * payment, sellPrice and itemPrice are plain ints with no unit stated here, and nothing in
     * this class relates them to itemNum.
     */
    private int payment;
    private int sellPrice;
    private int itemPrice;

    public long getItemId() {
        return itemId;
    }

    public long getItemCategory() {
        return itemCategory;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemSkuName() {
        return itemSkuName;
    }

    public int getItemNum() {
        return itemNum;
    }

    public int getPayment() {
        return payment;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    @Keep
    public static class Gift {
        private long itemId;
        private int itemType;

        public long getItemId() {
            return itemId;
        }

        public int getItemType() {
            return itemType;
        }
    }
}
