/*
 * Assembles the properties of a popup click event into a JSONObject. Callers chain the Builder
 * setters in any order, then call build. Each setter stores one string and returns the same
 * Builder, and a repeated call overwrites the earlier value. Eight keys are put unconditionally,
 * but JSONObject.put removes a key whose value is null, so an unset field does not appear in the
 * result. The two group keys are also left out when they hold an empty string.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonPopupClickBean {

    @Keep
    public static class Builder {

        private String popup_position;
        private String popup_type;
        private String element_name;
        private String element_id;
        private String page_title;
        private String micro_page_id;
        private String ad_link;
        private String ad_id;
        private String user_group_name;
        private String group_id;

        public Builder popupPosition(String popup_position) {
            this.popup_position = popup_position;
            return this;
        }

        public Builder popupType(String popup_type) {
            this.popup_type = popup_type;
            return this;
        }

        public Builder elementName(String element_name) {
            this.element_name = element_name;
            return this;
        }

        public Builder elementId(String element_id) {
            this.element_id = element_id;
            return this;
        }

        public Builder pageTitle(String page_title) {
            this.page_title = page_title;
            return this;
        }

        /**
         * Despite its name, syneTroId fills the micro_page_id key of the output.
         */
        public Builder syneTroId(String micro_page_id) {
            this.micro_page_id = micro_page_id;
            return this;
        }

        public Builder adLink(String ad_link) {
            this.ad_link = ad_link;
            return this;
        }

        public Builder adId(String ad_id) {
            this.ad_id = ad_id;
            return this;
        }

        public Builder userGroupName(String user_group_name) {
            this.user_group_name = user_group_name;
            return this;
        }

        public Builder groupId(String group_id) {
            this.group_id = group_id;
            return this;
        }

        /**
         * Creates a new JSONObject on each call, so one Builder can produce several snapshots. If
         * any put throws, it returns null instead of propagating the exception, so callers must
         * check for null. Example: with only popupType("a") and userGroupName("") set, the result
         * is {"popup_type":"a"}.
         */
        public JSONObject build() {
            try {
                JSONObject json = new JSONObject();
                json.put("popup_position", this.popup_position);
                json.put("popup_type", this.popup_type);
                json.put("element_name", this.element_name);
                json.put("element_id", this.element_id);
                json.put("page_title", this.page_title);
                json.put("micro_page_id", this.micro_page_id);
                json.put("ad_link", this.ad_link);
                json.put("ad_id", this.ad_id);
                // Unlike the eight keys above, an empty string here is treated like an unset
                // value, so user_group_name is left out rather than written as "".
                if (this.user_group_name != null && !this.user_group_name.isEmpty()) {
                    json.put("user_group_name", this.user_group_name);
                }
                if (this.group_id != null && !this.group_id.isEmpty()) {
                    json.put("group_id", this.group_id);
                }

                return json;

            } catch (Exception e) {
                return null;
            }
        }
    }
}
