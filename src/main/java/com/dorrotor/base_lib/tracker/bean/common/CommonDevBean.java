/*
 * Builds a JSON payload for a development event with business, page, notification-enabled and
 * extra-info keys. The Builder's setters store a value and set a matching flag, and build() emits
 * only flagged keys.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonDevBean {

    private static final String BUSINESS = "business";
    private static final String PAGE = "page";
    private static final String ENABLE_NOTIFICATION = "enableNotification";
    private static final String EXTRA_INFO = "extraInfo";

    @Keep
    public static class Builder {
        private String business;
        private String page;
        /**
         * Held as an int so the payload carries 1 or 0 rather than a JSON boolean; it stays 0
         * unless enableNotification() runs.
         */
        private int enableNotification = 0;
        private String extraInfo;

        /**
         * Flags mark which setters ran, one per field they name. Fields whose setters never ran are
         * left out of build().
         */
        private boolean hasBusiness = false, hasPage = false, hasEnableNotification = false, hasExtraInfo = false;

        /**
         * params starts null and is assigned null again in the catch block, so any failure yields
         * null rather than a partly filled object. A flagged String set to null is dropped because
         * org.json's put removes a key given null, but enableNotification, being an int, is always
         * written once flagged. Example: business("pay").enableNotification(true) gives
         * {"business":"pay","enableNotification":1}.
         */
        public JSONObject build() {
            JSONObject params = null;
            try {
                params = new JSONObject();
                if (hasBusiness){
                    params.put(BUSINESS, business);
                }
                if (hasPage){
                    params.put(PAGE, page);
                }
                if (hasEnableNotification){
                    params.put(ENABLE_NOTIFICATION, enableNotification);
                }
                if (hasExtraInfo){
                    params.put(EXTRA_INFO, extraInfo);
                }

            } catch (Exception e) {
                params = null;
            }
            return params;
        }

        /**
         * 发生业务的类型
         */
        public Builder business(String business) {
            this.hasBusiness = true;
            this.business = business;
            return this;
        }

        public Builder enableNotification(boolean enableNotification) {
            this.hasEnableNotification = true;
            this.enableNotification = enableNotification ? 1 : 0;
            return this;
        }

        /**
         * 扩展信息字段  不定长(建议尽量使用json格式)
         */
        public Builder extraInfo(String extraInfo) {
            this.hasExtraInfo = true;
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * 发生业务的页面
         */
        public Builder page(String page) {
            this.hasPage = true;
            this.page = page;
            return this;
        }
    }
}
