/*
 * Holds the id, title and share method of a shared item for tracking. Because the constructor is
 * private, instances come only from Builder. Callers chain item_id, item_title and share_method,
 * then call build, which copies each builder field through the matching setter. Any builder field
 * left unset stays null in the result, and the setters can still change the object after build.
 */
package com.dorrotor.base_lib.tracker.bean.fission;

import androidx.annotation.Keep;

@Keep
public class ShareSpreadDetail {

    /**
     * 分享的商品id
     */
    private String item_id;

    /**
     * 分享的商品名称
     */
    private String item_title;

    /**
     * 分享方式
     */
    private String share_method;

    public String getItem_id() {
        return item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public String getShare_method() {
        return share_method;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public void setShare_method(String share_method) {
        this.share_method = share_method;
    }

    private ShareSpreadDetail(Builder builder) {
        setItem_id(builder.item_id);
        setItem_title(builder.item_title);
        setShare_method(builder.share_method);
    }

    @Keep
    public static final class Builder {

        private String item_id;

        private String item_title;

        private String share_method;

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * produce several instances.
         */
        public ShareSpreadDetail build() {
            return new ShareSpreadDetail(this);
        }

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder item_title(String item_title) {
            this.item_title = item_title;
            return this;
        }

        public Builder share_method(String share_method) {
            this.share_method = share_method;
            return this;
        }
    }
}
