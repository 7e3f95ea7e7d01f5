/*
 * Builds a JSON tracking payload for a live activity's name and status through a fluent builder
 * whose build() returns a new JSONObject on each call.
 */
package com.dorrotor.base_lib.tracker.bean.live;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class LiveTimeBean {
    @Keep
    public static class Builder {
        private String business_line;
        private String activity_name;
        private String activity_status;
        private long timestamp;

        /**
         * The business_line value is a fixed literal and timestamp comes from
         * System.currentTimeMillis() at build time, so neither depends on builder state. If the
         * name or status is still null, that key is dropped rather than written as null. Any
         * exception makes the method return null, so callers must check the result.
         */
        public JSONObject build() {
            try {
                JSONObject bean = new JSONObject();
                bean.put("business_line", "直播");
                bean.put("activity_name", activity_name);
                bean.put("activity_status", activity_status);
                bean.put("timestamp", System.currentTimeMillis());

                return bean;
            } catch (Exception e) {
                return null;
            }
        }

        public Builder setActivity_name(String activity_name) {
            this.activity_name = activity_name;
            return this;
        }

        public Builder setActivity_status(String activity_status) {
            this.activity_status = activity_status;
            return this;
        }

    }
}
