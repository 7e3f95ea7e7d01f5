/*
 * Turns a page name, an element name and element content into a JSONObject for a click on a search
 * result. Each setter stores its value and returns the same Builder, and build() writes only the
 * keys whose values are non-empty.
 */
package com.dorrotor.base_lib.tracker.bean.search;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class SearchResultClickBean {
    @Keep
    public static class Builder {
        private String page_name;
        private String element_name;
        private String element_content;

        public Builder() {
        }

        // 页面名称
        public Builder pageName(String pageName) {
            this.page_name = pageName;
            return this;
        }

        // 元素名称
        public Builder elementName(String elementName) {
            this.element_name = elementName;
            return this;
        }

        // 元素内容
        public Builder elementContent(String elementContent) {
            this.element_content = elementContent;
            return this;
        }

        /**
         * If no setter was called, the result is an empty JSONObject, not null. Null comes back
         * only if an exception occurs while filling it.
         */
        public JSONObject build() {
            try {
                JSONObject json = new JSONObject();
                if (!TextUtils.isEmpty(page_name)) {
                    json.put("page_name", page_name);
                }
                if (!TextUtils.isEmpty(element_name)) {
                    json.put("element_name", element_name);
                }
                if (!TextUtils.isEmpty(element_content)) {
                    json.put("element_content", element_content);
                }
                return json;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
