/*
 * Builds the JSON payload for how far a page was scrolled: page name, title and id, final and
 * maximum heights, and a component name. The Builder's chained setters store strings, and build()
 * writes each one only when it is non-empty.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonPageSlidePositionBean {

    private static final String PAGE_NAME = "page_name";
    private static final String PAGE_TITLE = "page_title";
    private static final String PAGE_ID = "page_id";
    private static final String FINAL_HEIGHT = "final_height";
    private static final String MAXIMUM_HEIGHT  = "maximum_height";
    private static final String COMPONENT_NAME  = "component_name";

    @Keep
    public static class Builder {
        private String page_name;// 当前页面名称
        private String page_title;// 当前页面 title
        private String page_id;// 页面 ID
        /**
         * Heights are taken and sent as strings, so the caller chooses their unit and format;
         * build() does not parse or compare them.
         */
        private String final_height;// 页面最后停留高度
        private String maximum_height;// 页面最大滑动高度
        private String component_name;// 控件名称

        /**
         * Uses TextUtils.isEmpty for every key, so null and "" are both left out; with no setters
         * called the result is an empty object. A new JSONObject is made on each call, and any
         * exception returns null instead. Example: pageName("home").finalHeight("320") gives
         * {"page_name":"home","final_height":"320"}.
         */
        public JSONObject build() {
            try {
                JSONObject params = new JSONObject();
                if (!TextUtils.isEmpty(page_name)) {
                    params.put(PAGE_NAME, page_name);
                }
                if (!TextUtils.isEmpty(page_title)) {
                    params.put(PAGE_TITLE, page_title);
                }
                if (!TextUtils.isEmpty(page_id)) {
                    params.put(PAGE_ID, page_id);
                }
                if (!TextUtils.isEmpty(final_height)) {
                    params.put(FINAL_HEIGHT, final_height);
                }
                if (!TextUtils.isEmpty(maximum_height)) {
                    params.put(MAXIMUM_HEIGHT, maximum_height);
                }
                if (!TextUtils.isEmpty(component_name)) {
                    params.put(COMPONENT_NAME, component_name);
                }
                return params;
            } catch (Exception e) {

            }
            return null;
        }

        /**
         * Last call wins; an empty name removes it from the payload.
         */
        public Builder componentName(String componentName){
            this.component_name = componentName;
            return this;
        }
        /**
         * 页面最后停留高度
         */
        public Builder finalHeight(String finalHeight){
            this.final_height = finalHeight;
            return this;
        }

        /**
         * 最大滑动高度
         */
        public Builder maxHeight(String maxHeight){
            // The setter is maxHeight while the key written is maximum_height.
            this.maximum_height = maxHeight;
            return this;
        }
        public Builder pageId(String pageId) {
            this.page_id = pageId;
            return this;
        }

        public Builder pageName(String pageName) {
            this.page_name = pageName;
            return this;
        }

        public Builder pageTitle(String pageTitle) {
            this.page_title = pageTitle;
            return this;
        }


    }
}
