/*
 * Turns the details of a share action on a lesson or video into a JSONObject for event tracking.
 * The Builder only stores strings, and build decides what to emit by checking each field for null.
 * There are no flags, so calling a setter with null is the same as never calling it. Each setter
 * returns the same Builder for chaining, and a later call overwrites the earlier value.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonShareBean {

    @Keep
    public static class Builder {

        /**
         * All ten fields start null, which build reads as not provided.
         */
        private String lesson_title;
        private String lesson_id;
        private String column_name;
        private String business_line;
        private String share_method;
        private String position;
        private String share_url;
        private String video_id;
        private String video_title;
        private String platform;


        public Builder lessonTitle(String lesson_title) {
            this.lesson_title = lesson_title;
            return this;
        }

        public Builder lessonId(String lesson_id) {
            this.lesson_id = lesson_id;
            return this;
        }

        public Builder columnName(String column_name) {
            this.column_name = column_name;
            return this;
        }

        public Builder businessLine(String business_line) {
            this.business_line = business_line;
            return this;
        }

        public Builder shareMethod(String share_method) {
            this.share_method = share_method;
            return this;
        }

        public Builder position(String position) {
            this.position = position;
            return this;
        }

        public Builder shareUrl(String share_url) {
            this.share_url = share_url;
            return this;
        }

        public Builder videoId(String video_id) {
            this.video_id = video_id;
            return this;
        }

        public Builder videoTitle(String video_title) {
            this.video_title = video_title;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Each of the ten fields maps to a key of the same name and is added only when non-null.
         * Empty strings pass the check and are written as "". Example:
         * lessonId("12").shareMethod("") gives {"lesson_id":"12","share_method":""}. A new
         * JSONObject is made on each call, and null is returned if any put throws.
         */
        public JSONObject build() {
            try {
                JSONObject json = new JSONObject();
                if (this.lesson_title != null) {
                    json.put("lesson_title", this.lesson_title);
                }
                if (this.lesson_id != null) {
                    json.put("lesson_id", this.lesson_id);
                }
                if (this.column_name != null) {
                    json.put("column_name", this.column_name);
                }
                if (this.share_method != null) {
                    json.put("share_method", this.share_method);
                }
                if (this.position != null) {
                    json.put("position", this.position);
                }
                if (this.share_url != null) {
                    json.put("share_url", this.share_url);
                }
                if (this.video_id != null) {
                    json.put("video_id", this.video_id);
                }
                if (this.video_title != null) {
                    json.put("video_title", this.video_title);
                }
                if (this.platform != null) {
                    json.put("platform", this.platform);
                }
                if (this.business_line != null) {
                    json.put("business_line", this.business_line);
                }

                return json;

            } catch (Exception e) {
                return null;
            }
        }
    }
}
