/*
 * Collects page and message details for a coupon-send event through chained setters, then build()
 * copies them into a new JSONObject under keys that match the field names. Two keys, business_line
 * and Send_status, are written as fixed literals at build time. Whatever their setters store
 * therefore does not reach the output.
 */
package com.dorrotor.base_lib.tracker.bean.live;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class SendCouponBean {

    @Keep
    public static class Builder {
        private String business_line;
        private String page_name;
        private String page_title;
        private String SendContent_name;
        private String Send_status;
        private String Send_time;
        private String SendMessageUser;

        /**
         * Each call makes a new JSONObject, so one builder can be built more than once. A field
         * still null when build runs has its key removed rather than written as null. An exception
         * returns null instead of propagating.
         */
        public JSONObject build() {
            try {
                JSONObject bean = new JSONObject();
                bean.put("business_line", "直播");
                bean.put("page_name", page_name);
                bean.put("page_title", page_title);
                bean.put("SendContent_name", SendContent_name);
                bean.put("Send_status", "送达");
                bean.put("Send_time", Send_time);
                bean.put("SendMessageUser", SendMessageUser);

                return bean;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Writes the same page_name field as setPage_name, so whichever of the two is called last
         * wins.
         */
        public Builder pageName(String page_name) {
            this.page_name = page_name;
            return this;
        }

        public Builder setBusiness_line(String business_line) {
            this.business_line = business_line;
            return this;
        }

        public Builder setPage_name(String page_name) {
            this.page_name = page_name;
            return this;
        }

        public Builder setPage_title(String page_title) {
            this.page_title = page_title;
            return this;
        }

        public Builder setSendContent_name(String SendContent_name) {
            this.SendContent_name = SendContent_name;
            return this;
        }

        public Builder setSendMessageUser(String SendMessageUser) {
            this.SendMessageUser = SendMessageUser;
            return this;
        }

        public Builder setSend_status(String Send_status) {
            this.Send_status = Send_status;
            return this;
        }

        public Builder setSend_time(String Send_time) {
            this.Send_time = Send_time;
            return this;
        }


    }
}
