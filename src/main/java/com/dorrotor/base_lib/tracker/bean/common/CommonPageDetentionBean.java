/*
 * Builds the JSON payload for how long a page was stayed on. The Builder takes the page name,
 * title and id, a leave type, and entry and leave timestamps in milliseconds; each timestamp
 * setter stores both a formatted string from DateTimeUtils and the raw number. build() writes the
 * non-empty strings and a detention time in seconds computed from the two raw numbers.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.DateTimeUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

@Keep
public class CommonPageDetentionBean {

    private static final String PAGE_NAME = "page_name";
    private static final String PAGE_TITLE = "page_title";
    private static final String PAGE_ID = "page_id";
    private static final String ENTRY_PAGE_TIME = "entry_page_time";
    private static final String LEAVE_PAGE_TIME = "leave_page_time";
    private static final String DETENTION_TIME  = "detention_time";

    private static final String LEAVE_PAGE_TYPE  = "leave_page_type";

    @Keep
    public static class Builder {
        private String page_name;//  当前页面名称
        private String page_title;// 当前页面 title
        private String page_id;// 页面 ID
        private String entry_page_time;// 进入页面时间
        private String leave_page_time;//离开页面时间
        private String leave_page_type;//退场点 ，见字段值说明
        /**
         * Raw millisecond values kept beside the formatted strings; only these feed
         * detention_time. Both start at 0.
         */
        private long    entryTime;
        private long    leaveTime;

        /**
         * Returns a new JSONObject each call, or null if any put throws.
         */
        public JSONObject build() {
            try {
                JSONObject params = new JSONObject();
                if (!TextUtils.isEmpty(page_name)) {
                    params.put(PAGE_NAME, page_name);
                }
                if (!TextUtils.isEmpty(page_title)) {
                    params.put(PAGE_TITLE, page_title);
                }
                if (!TextUtils.isEmpty(page_id)) {
                    params.put(PAGE_ID, page_id);
                }
                if (!TextUtils.isEmpty(entry_page_time)) {
                    params.put(ENTRY_PAGE_TIME, entry_page_time);
                }
                if (!TextUtils.isEmpty(leave_page_time)) {
                    params.put(LEAVE_PAGE_TIME, leave_page_time);
                }
                // Written on every build, even when no timestamp was set. toSeconds truncates
                // toward zero: entry 1000 and leave 62500 give 61500 ms, so 61; a leave time 1500
                // ms before entry gives -1. If only one timestamp setter ran, the other raw value
                // is still 0 and the difference is taken against 0.
                params.put(DETENTION_TIME, TimeUnit.MILLISECONDS.toSeconds(leaveTime - entryTime));
                if (!TextUtils.isEmpty(leave_page_type)) {
                    params.put(LEAVE_PAGE_TYPE, leave_page_type);
                }
                return params;
            } catch (Exception e) {

            }
            return null;
        }


        /**
         * 离开页面时间
         *
         * @param leavePageTime 离开页面的时间戳（毫秒）
         */
        public Builder leavePageTime(long leavePageTime) {
            // The formatted string and the raw value come from the same call, so the
            // leave_page_time text and the detention arithmetic stay in agreement.
            this.leave_page_time = DateTimeUtils.formatDateTime(leavePageTime);
            leaveTime = leavePageTime;
            return this;
        }

        /**
         * 页面退场的点 例如：（home 点击底部 tab bar 退场，back 点击<退出页面）返回上一页
         */
        public Builder leavePageType(String leavePageType) {
            this.leave_page_type = leavePageType;
            return this;
        }

        /**
         * 进入页面时间
         *
         * @param pageEntryTime 进入页面的时间戳（毫秒）
         */
        public Builder pageEntryTime(long pageEntryTime) {
            this.entry_page_time = DateTimeUtils.formatDateTime(pageEntryTime);
            entryTime = pageEntryTime;
            return this;
        }

        /**
         * 页面ID
         */
        public Builder pageId(String pageId) {
            this.page_id = pageId;
            return this;
        }

        /**
         * 当前页面名称,例如：首页
         */
        public Builder pageName(String pageName) {
            this.page_name = pageName;
            return this;
        }

        /**
         * 当前页面title,例如：首页
         */
        public Builder pageTitle(String pageTitle) {
            this.page_title = pageTitle;
            return this;
        }
    }
}
