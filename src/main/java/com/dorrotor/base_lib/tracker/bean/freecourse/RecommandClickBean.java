/*
 * Builds the JSON payload of a recommendation click tracking event. RecommandClickBean itself
 * holds nothing; all the work is in its Builder. Each Builder setter stores a value and raises a
 * matching flag, and build puts only the flagged keys into a new JSONObject. So a key is written
 * only when its setter was called.
 */
package com.dorrotor.base_lib.tracker.bean.freecourse;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class RecommandClickBean {
    @Keep
    public static class Builder {
        /**
         * Each has* flag records that its setter was called, which lets build leave out the keys
         * the caller never set instead of writing empty values.
         */
        private boolean hasAlgoId = false;
        private boolean hasClickRecommand = false;
        private boolean hasCommodityId = false;
        private boolean hasCommodityName = false;
        private boolean hasPosition = false;
        private String algoId;
        private String click_recommand;
        private String commodity_id;
        private String commodity_name;
        /**
         * Set by either lesson_id or lesson_title; when it is true, build writes both lesson keys
         * together.
         */
        private boolean isParentChannel = false;
        private String lesson_id;
        private String lesson_title;
        private String position;

        public Builder algoId(String algoId) {
            this.hasAlgoId = true;
            this.algoId = algoId;
            return this;
        }

        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                if (this.hasCommodityName) {
                    jsonObject.put("commodity_name", this.commodity_name);
                }
                if (this.hasCommodityId) {
                    jsonObject.put("commodity_id", this.commodity_id);
                }
                if (this.hasPosition) {
                    jsonObject.put("position", this.position);
                }
                if (this.hasClickRecommand) {
                    jsonObject.put("click_recommand", this.click_recommand);
                }
                if (this.hasAlgoId) {
                    jsonObject.put("algoId", this.algoId);
                }
                // Both lesson keys are written when either lesson setter was called. org.json
                // drops a key whose value is null, so with only lesson_id set the output has
                // lesson_id but no lesson_title.
                if (this.isParentChannel) {
                    jsonObject.put("lesson_title", this.lesson_title);
                    jsonObject.put("lesson_id", this.lesson_id);
                }
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }

        public Builder clickRecommand(String clickRecommand) {
            this.hasClickRecommand = true;
            this.click_recommand = clickRecommand;
            return this;
        }

        public Builder commodityId(String commodityId) {
            this.hasCommodityId = true;
            this.commodity_id = commodityId;
            return this;
        }

        public Builder commodityName(String commodityName) {
            this.hasCommodityName = true;
            this.commodity_name = commodityName;
            return this;
        }

        public Builder lesson_id(String lesson_id) {
            this.isParentChannel = true;
            this.lesson_id = lesson_id;
            return this;
        }

        public Builder lesson_title(String lesson_title) {
            this.isParentChannel = true;
            this.lesson_title = lesson_title;
            return this;
        }

        public Builder position(String position) {
            this.hasPosition = true;
            this.position = position;
            return this;
        }
    }
}
