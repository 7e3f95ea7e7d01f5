/*
 * Builds the JSON properties of a popup view event and writes only the keys whose setter was
 * called. Each setter stores its string and raises a matching boolean flag, and build turns each
 * raised flag into one put, so a key the caller never touched does not appear. Flags start false
 * for each Builder and are never reset, so once a setter runs, its key stays selected for every
 * later build. The two group keys also need a non-empty value.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonPopupViewBean {

    @Keep
    public static class Builder {

        private String popup_position;
        private String popup_type;
        private String page_title;
        private String micro_page_id;
        private String ad_link;
        private String ad_id;
        private String element_name;
        private String user_group_name;
        private String group_id;

        /**
         * One flag per field records that its setter ran. The numbering does not follow setter
         * order: adLink raises is6, adId is5, groupId is8 and userGroupName is9, and build reads
         * them with the same pairing.
         */
        private boolean is1 = false;
        private boolean is2 = false;
        private boolean is3 = false;
        private boolean is4 = false;
        private boolean is5 = false;
        private boolean is6 = false;
        private boolean is7 = false;
        private boolean is8 = false;
        private boolean is9 = false;

        public Builder popupPosition(String popup_position) {
            this.popup_position = popup_position;
            is1 = true;
            return this;
        }

        public Builder popupType(String popup_type) {
            this.popup_type = popup_type;
            is2 = true;
            return this;
        }

        public Builder pageTitle(String page_title) {
            this.page_title = page_title;
            is3 = true;
            return this;
        }

        /**
         * syneTroId fills the micro_page_id key.
         */
        public Builder syneTroId(String micro_page_id) {
            this.micro_page_id = micro_page_id;
            is4 = true;
            return this;
        }

        public Builder adLink(String ad_link) {
            this.ad_link = ad_link;
            is6 = true;
            return this;
        }

        public Builder adId(String ad_id) {
            this.ad_id = ad_id;
            is5 = true;
            return this;
        }

        public Builder elementName(String element_name) {
            this.element_name = element_name;
            is7 = true;
            return this;
        }

        public Builder userGroupName(String user_group_name) {
            this.user_group_name = user_group_name;
            is9 = true;
            return this;
        }

        public Builder groupId(String group_id) {
            this.group_id = group_id;
            is8 = true;
            return this;
        }

        /**
         * A raised flag with a null value still adds nothing, because JSONObject.put removes the
         * key for null. An empty string, by contrast, is written as "" for the first seven keys.
         * Returns null if a put throws.
         */
        public JSONObject build() {
            try {
                JSONObject json = new JSONObject();
                if (is1) {
                    json.put("popup_position", this.popup_position);
                }
                if (is2) {
                    json.put("popup_type", this.popup_type);
                }
                if (is3) {
                    json.put("page_title", this.page_title);
                }
                if (is4) {
                    json.put("micro_page_id", this.micro_page_id);
                }
                if (is5) {
                    json.put("ad_id", this.ad_id);
                }
                if (is6) {
                    json.put("ad_link", this.ad_link);
                }
                if (is7) {
                    json.put("element_name", this.element_name);
                }
                // Example: groupId("") raises is8 but the empty check skips the key, while
                // groupId("7") yields "group_id":"7".
                if (is8 && this.group_id != null && !this.group_id.isEmpty()) {
                    json.put("group_id", this.group_id);
                }
                if (is9 && this.user_group_name != null && !this.user_group_name.isEmpty()) {
                    json.put("user_group_name", this.user_group_name);
                }

                return json;

            } catch (Exception e) {
                return null;
            }
        }
    }
}
