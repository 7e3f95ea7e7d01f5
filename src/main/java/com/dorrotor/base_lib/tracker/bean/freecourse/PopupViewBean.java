/*
 * Holds the fields of a popup exposure tracking event (popup position and type, ad id and link,
 * page title and micro page id) and can turn itself into a JSONObject. The constructor is private,
 * so instances come only from the nested Builder, which collects values through chained calls;
 * build then copies them over through the setters. toJSON hands the whole object to
 * JsonUtils.toJSONObject, so the JSON content depends on that helper and on the field values at
 * the time of the call.
 */
package com.dorrotor.base_lib.tracker.bean.freecourse;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

import org.json.JSONObject;

/**
 * describe: 弹窗曝光埋点
 */
@Keep
public class PopupViewBean {
    /**
     * 弹窗位置
     */
    private String popup_position;
    /**
     * 弹窗类型
     */
    private String popup_type;
    /**
     * 广告位ID
     */
    private String ad_id;
    /**
     * 广告位链接
     */
    private String ad_link;

    /**
     * 页面标题
     */
    private String page_title;

    /**
     * 微页面ID(类型定义为String类型)
     */
    private String micro_page_id;

    public String getAd_id() {
        return ad_id;
    }

    public String getAd_link() {
        return ad_link;
    }

    public String getMicro_page_id() {
        return micro_page_id;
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
     * Reads the object at call time, so setters called after build change later output.
     */
    public JSONObject toJSON() {
        return JsonUtils.toJSONObject(this);
    }

    /**
     * Copies every builder field, including micro_page_id and page_title. The builder sets these
     * two through syneTroId and pageTitle, not through methods named after the fields.
     */
    private PopupViewBean(Builder builder) {
        setPopup_position(builder.popup_position);
        setPopup_type(builder.popup_type);
        setAd_id(builder.ad_id);
        setAd_link(builder.ad_link);
        setMicro_page_id(builder.micro_page_id);
        setPage_title(builder.page_title);
    }

    @Keep
    public static final class Builder {
        private String popup_position;
        private String popup_type;
        private String ad_id;
        private String ad_link;
        private String micro_page_id;
        private String page_title;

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
         * Each call returns a new object, and the builder keeps its values.
         */
        public PopupViewBean build() {
            return new PopupViewBean(this);
        }

        /**
         * @param syneTroId 微页面ID
         */
        public Builder syneTroId(String syneTroId) {
            // Stored as micro_page_id; this is the only builder method that sets that field.
            this.micro_page_id = syneTroId;
            return this;
        }

        /**
         * @param pageTitle 页面标题
         */
        public Builder pageTitle(String pageTitle) {
            this.page_title = pageTitle;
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
