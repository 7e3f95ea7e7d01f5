/*
 * Builds the page-view JSON payload. Its Builder keeps page name, title, id and paid-lessons
 * status in public fields, which chained setters or direct assignment can fill, and build() hands
 * the whole Builder to JsonUtils.toJSONObject.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.JsonUtils;

import org.json.JSONObject;

//页面浏览
@Keep
public class CommonAppPageViewBean {

    @Keep
    public static class Builder {
        //        页面name
        public String page_name;

        //页面title
        public String page_title;

        //页面ID
        public String page_id;

        public String payLessionsStatus;

        /**
         * Any exception from the conversion is swallowed and null is returned, so callers must
         * check the result.
         */
        public JSONObject build() {
            try {
                // 由 Builder 的公开字段生成 JSON
                return JsonUtils.toJSONObject(this);
            } catch (Exception e) {

            }
            return null;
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

        public Builder payLessionsStatus(String payLessionsStatus) {
            this.payLessionsStatus = payLessionsStatus;
            return this;
        }
    }
}
