/*
 * Builds the JSON payload for a click on an app element. The outer class only holds the key
 * constants; its nested Builder collects page, ad, lesson, course, user status, paid-lessons
 * status and VIP values through chained setters, and build() copies each set value into a new
 * JSONObject under the matching key. Most values are written whenever they are non-null, so an
 * empty string is still sent, but vipLevel and payLessionsStatus are dropped when null or empty.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonAppElementClickBean {

    /**
     * These constants are the key strings in the emitted JSON; the field names inside Builder do
     * not affect the keys, only these constants do.
     */
    private static final String ELEMENT_NAME = "element_name";

    /* 页面属性 */
    private static final String PAGE_NAME = "page_name";
    private static final String PAGE_TITLE = "page_title";
    private static final String PAGE_ID = "page_id";

    /* 广告 */
    private static final String AD_ID = "ad_id";
    private static final String AD_LINK = "ad_link";

    /*课节*/
    private static final String LESSON_ID = "lesson_id";
    private static final String LESSON_TITLE = "lesson_title";
    /* 课程点击 */
    private static final String COURSE_ID = "course_id";
    private static final String COURSE_TITLE = "course_title";

    /* 用户状态 */
    private static final String USER_STATUS = "user_status";

    /* 用户是否有订单 */
    private static final String PAY_LESSONS_STATUS = "payLessionsStatus";

    /*会员标识*/
    private static final String VIP_LEVEL = "vipLevel";



    /**
     * Each setter stores its argument and returns the same Builder so calls chain; calling a
     * setter twice keeps the last value. Nothing is validated until build().
     */
    @Keep
    public static class Builder {
        private String element_name;  // 元素名称

        // 页面属性
        private String page_name;  // 页面名称
        private String page_title;  // 页面 title
        private String page_id;   // 页面 ID

        // 课程点击
        private String course_id;
        private String course_title;

        // 最小维度点击
        private String lesson_id;
        private String lesson_title;

        private String user_status;

        private String payLessionsStatus;

        /* 广告 */
        private String ad_id;
        private String ad_link;

        /*会员等级*/
        private String vipLevel;

        /**
         * Creates a fresh JSONObject on each call, so one Builder can be built more than once and
         * each result reflects the fields at that moment. Any exception from put is swallowed and
         * the method returns null instead, so callers must handle a null result. For example,
         * elementName("x").pageName("") yields {"element_name":"x","page_name":""}, while
         * vipLevel("") adds nothing.
         */
        public JSONObject build() {
            try {
                JSONObject params = new JSONObject();
                // TextUtils.isEmpty treats null and "" alike, so vipLevel is sent only when it has
                // at least one character.
                if (!TextUtils.isEmpty(vipLevel)){
                    params.put(VIP_LEVEL, vipLevel);
                }

                // Plain null checks: these keys are written for any non-null value, including an
                // empty string.
                if (null != element_name) {
                    params.put(ELEMENT_NAME, element_name);
                }
                if (null != page_name) {
                    params.put(PAGE_NAME, page_name);
                }
                if (null != page_title) {
                    params.put(PAGE_TITLE, page_title);
                }
                if (null != page_id) {
                    params.put(PAGE_ID, page_id);
                }

                if (null != ad_id) {
                    params.put(AD_ID, ad_id);
                }
                if (null != ad_link) {
                    params.put(AD_LINK, ad_link);
                }

                if (null != lesson_title) {
                    params.put(LESSON_TITLE, lesson_title);
                }
                if (null != lesson_id) {
                    params.put(LESSON_ID, lesson_id);
                }

                if (null != course_title) {
                    params.put(COURSE_TITLE, course_title);
                }
                if (null != course_id) {
                    params.put(COURSE_ID, course_id);
                }

                if (null != user_status) {
                    params.put(USER_STATUS, user_status);
                }

                // Same empty-string rule as vipLevel, unlike the null checks above.
                if (!TextUtils.isEmpty(payLessionsStatus)) {
                    params.put(PAY_LESSONS_STATUS, payLessionsStatus);
                }

                return params;
            } catch (Exception e) {

            }
            return null;
        }

        public Builder adId(String adId) {
            this.ad_id = adId;
            return this;
        }

        public Builder adLink(String adLink) {
            this.ad_link = adLink;
            return this;
        }

        /**
         * 课程ID
         */
        public Builder courseId(String courseId) {
            this.course_id = courseId;
            return this;
        }

        /**
         * 课程标题
         */
        public Builder courseTitle(String courseTitle) {
            this.course_title = courseTitle;
            return this;
        }

        /**
         * 点击元素名称 ,例如：列表-点击瀑布流-xxx文章
         */
        public Builder elementName(String elementName) {
            this.element_name = elementName;
            return this;
        }

        /**
         * The only getter on Builder; it lets a caller read back the page name before building.
         */
        public String getPage_name() {
            return page_name;
        }

        public Builder lessonId(String lessonId) {
            this.lesson_id = lessonId;
            return this;
        }

        public Builder lessonTitle(String lessonTitle) {
            this.lesson_title = lessonTitle;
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
         * 页面名称
         */
        public Builder pageName(String pageName) {
            this.page_name = pageName;
            return this;
        }

        /**
         * 页面标题
         */
        public Builder pageTitle(String pageTitle) {
            this.page_title = pageTitle;
            return this;
        }

        public Builder payLessionsStatus(String payLessionsStatus){
            this.payLessionsStatus = payLessionsStatus;
            return this;
        }

        public Builder userStatus(String userStatus) {
            this.user_status = userStatus;
            return this;
        }

        public Builder vipLevel(String vipLevel){
            this.vipLevel = vipLevel;
            return this;
        }
    }
}
