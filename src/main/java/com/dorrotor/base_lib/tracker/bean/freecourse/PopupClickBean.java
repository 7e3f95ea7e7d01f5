/*
 * Carries the fields of a popup click tracking event: the popup's position and type, the clicked
 * element's id and name, an ad id and link, a page title and a micro page id. The constructor is
 * private, so instances come only from Builder, whose chained methods each store one value and
 * return the same builder. build copies all eight values into a new object, and any field never
 * given to the builder stays null.
 */
package com.dorrotor.base_lib.tracker.bean.freecourse;

import androidx.annotation.Keep;

@Keep
public class PopupClickBean {

    /**
     * 弹窗位置
     */
    private String popup_position;

    /**
     * 弹窗类型
     */
    private String popup_type;

    /**
     * 弹窗元素ID
     */
    private String element_id;

    /**
     * 弹窗元素名称
     */
    private String element_name;

    /**
     * 广告ID
     */
    private String ad_id;

    /**
     * 广告链接
     */
    private String ad_link;

    /**
     * 页面标题
     */
    private String page_title;

    /**
     * 微页面ID
     */
    private String micro_page_id;

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getElement_id() {
        return element_id;
    }

    public String getElement_name() {
        return element_name;
    }

    public String getPage_title() {
        return page_title;
    }

    public String getPopup_position() {
        return popup_position;
    }

    public String getPopup_type() {
        return popup_type;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public void setElement_id(String element_id) {
        this.element_id = element_id;
    }

    public void setElement_name(String element_name) {
        this.element_name = element_name;
    }

    public void setMicro_page_id(String micro_page_id) {
        this.micro_page_id = micro_page_id;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public void setPopup_position(String popup_position) {
        this.popup_position = popup_position;
    }

    public void setPopup_type(String popup_type) {
        this.popup_type = popup_type;
    }

    /**
     * Copies every builder field into the new object. page_title is assigned directly while the
     * others go through their setters; the effect is the same, because those setters only assign.
     */
    private PopupClickBean(Builder builder) {
        setPopup_position(builder.popup_position);
        setPopup_type(builder.popup_type);
        setElement_id(builder.element_id);
        setElement_name(builder.element_name);
        setAd_id(builder.ad_id);
        setAd_link(builder.ad_link);
        page_title = builder.page_title;
        setMicro_page_id(builder.micro_page_id);
    }

    /**
     * Mutable staging object: each method overwrites one field and returns this, so calls can be
     * chained in any order, and a later call for the same field replaces the earlier value.
     */
    @Keep
    public static final class Builder {
        private String popup_position;
        private String popup_type;
        private String element_id;
        private String element_name;
        private String ad_id;
        private String ad_link;
        private String page_title;
        private String micro_page_id;

        /**
         * Starts with every field null until the chained methods fill them.
         */
        public Builder() {
        }

        public Builder ad_id(String ad_id) {
            this.ad_id = ad_id;
            return this;
        }

        public Builder ad_link(String ad_link) {
            this.ad_link = ad_link;
            return this;
        }

        /**
         * Builds a new PopupClickBean from the current values without resetting the builder, so
         * the builder can be changed and built again.
         */
        public PopupClickBean build() {
            return new PopupClickBean(this);
        }

        public Builder element_id(String element_id) {
            this.element_id = element_id;
            return this;
        }

        public Builder element_name(String element_name) {
            this.element_name = element_name;
            return this;
        }

        public Builder micro_page_id(String micro_page_id) {
            this.micro_page_id = micro_page_id;
            return this;
        }

        public Builder page_title(String page_title) {
            this.page_title = page_title;
            return this;
        }

        public Builder popup_position(String popup_position) {
            this.popup_position = popup_position;
            return this;
        }

        public Builder popup_type(String popup_type) {
            this.popup_type = popup_type;
            return this;
        }
    }
}
