/*
 * Response holding a validity flag, a coupon list and a link. @Keep stops shrinking from renaming
 * the fields, so reflective deserialization still matches them. With no setters, values can only
 * arrive that way.
 */
package com.dorrotor.base_lib.net.trade;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CouponQueryByTradeRes {
    private boolean valid;
    private List<CouponBean> couponList;
    private String linkUrl;

    public CouponQueryByTradeRes() {
    }

    public boolean isValid() {
        return valid;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Keep
    public static class CouponBean {
        private String orderLimitDesc;
        /**
         * Boxed, so it stays null unless the response sets it.
         */
        private Long value;
        private int validTime;

        public String getOrderLimitDesc() {
            return orderLimitDesc;
        }

        public Long getValue() {
            return value;
        }

        public int getValidTime() {
            return validTime;
        }
    }
}
