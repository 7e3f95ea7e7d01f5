/*
 * Collects the action, title, content and extra strings of a push event into a JSONObject. A key
 * is included only if its setter was called on this Builder. Each setter raises its own flag, and
 * build checks the four flags independently, so any subset of the keys can be produced.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonPushBean {

    @Keep
    public static class Builder {

        private String action;
        private String title;
        private String content;
        private String extra;

        private boolean is1 = false;
        private boolean is2 = false;
        private boolean is3 = false;
        private boolean is4 = false;

        public Builder action(String action) {
            this.action = action;
            is1 = true;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            is2 = true;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            is3 = true;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            is4 = true;
            return this;
        }


        /**
         * A setter called with null still raises its flag, but JSONObject.put drops null values,
         * so the key stays absent. Returns null instead of throwing when a put fails.
         */
        public JSONObject build() {
            try {
                JSONObject json = new JSONObject();
                if (is1) {
                    json.put("action", this.action);
                }
                if (is2) {
                    json.put("title", this.title);
                }
                if (is3) {
                    json.put("content", this.content);
                }
                if (is4) {
                    json.put("extra", this.extra);
                }

                return json;

            } catch (Exception e) {
                return null;
            }
        }
    }
}
