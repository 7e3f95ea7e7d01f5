/*
 * Produces the JSON properties of a commodity share event and emits only the keys whose setter the
 * caller used. Each setter stores a string and raises a flag; in declaration order the setters
 * raise is1 through is8. Build pairs each flag with exactly one key. Flags are never cleared, so a
 * Builder reused after build keeps selecting the same keys. There is no empty-string check, so an
 * empty value is written as it is.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonShareCommodityBean {

    @Keep
    public static class Builder {

        private String business_line;
        private String column_name;
        private String position;
        private String share_url;
        private String share_method;
        private String commodity_id;
        private String activity_id;
        private String commodity_name;

        private boolean is1 = false;
        private boolean is2 = false;
        private boolean is3 = false;
        private boolean is4 = false;
        private boolean is5 = false;
        private boolean is6 = false;
        private boolean is7 = false;
        private boolean is8 = false;

        public Builder businessLine(String business_line) {
            this.business_line = business_line;
            is1 = true;
            return this;
        }


        public Builder columnName(String column_name) {
            this.column_name = column_name;
            is2 = true;
            return this;
        }

        public Builder position(String position) {
            this.position = position;
            is3 = true;
            return this;
        }

        public Builder shareUrl(String share_url) {
            this.share_url = share_url;
            is4 = true;
            return this;
        }

        public Builder shareMethod(String share_method) {
            this.share_method = share_method;
            is5 = true;
            return this;
        }

        public Builder commodityId(String commodity_id) {
            this.commodity_id = commodity_id;
            is6 = true;
            return this;
        }

        public Builder activityId(String activity_id) {
            this.activity_id = activity_id;
            is7 = true;
            return this;
        }

        /**
         * This setter keeps the snake-case name commodity_name, unlike the camelCase setters
         * around it, and callers must use that spelling.
         */
        public Builder commodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
            is8 = true;
            return this;
        }

        /**
         * A flag raised with a null value adds nothing, since JSONObject.put removes the key for
         * null. Example: businessLine("x").commodityId(null) gives {"business_line":"x"}. Any
         * exception from put makes build return null rather than a partial object.
         */
        public JSONObject build() {
            try {
                JSONObject json = new JSONObject();
                if (is1) {
                    json.put("business_line", this.business_line);
                }

                if (is2) {
                    json.put("column_name", this.column_name);
                }

                if (is3) {
                    json.put("position", this.position);
                }

                if (is4) {
                    json.put("share_url", this.share_url);
                }

                if (is5) {
                    json.put("share_method", this.share_method);
                }

                if (is6) {
                    json.put("commodity_id", this.commodity_id);
                }

                if (is7) {
                    json.put("activity_id", this.activity_id);
                }

                if (is8) {
                    json.put("commodity_name", this.commodity_name);
                }


                return json;

            } catch (Exception e) {
                return null;
            }
        }
    }
}
