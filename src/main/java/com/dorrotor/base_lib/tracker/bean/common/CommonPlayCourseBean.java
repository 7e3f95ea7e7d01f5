/*
 * Builds the JSON payload for course playback: course, lesson, user, column, course property,
 * native page and video fields, plus finished state, progress and play time. Its Builder has
 * chained setters with no flags; instead build() decides per value, writing strings only when
 * non-empty, numbers only when positive, and is_finished on every build.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonPlayCourseBean {

    private static final String COURSE_TITLE = "course_title";
    private static final String COURSE_ID = "course_id";
    private static final String LESSON_TITLE = "lesson_title";
    private static final String LESSON_ID = "lesson_id";
    private static final String USER_ID = "user_id";
    private static final String IS_FINISHED = "is_finished";
    private static final String PROCESS = "process";
    private static final String PLAYTIME = "playtime";
    private static final String COLUMN_NAME = "column_name";
    private static final String COURSE_PROPERTY = "course_property";
    private static final String NATIVE_PAGE_NAME = "native_page_name";

    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_TITLE = "video_title";

    @Keep
    public static class Builder {
        /**
         * Defaults matter here: strings start null and are left out, is_finished starts false and
         * is still sent, and the two floats start at 0 and are left out.
         */
        private String course_title; //课程标题
        private String course_id; // 课程ID
        private String lesson_title; // 课节标题
        private String lesson_id; // 课节ID
        private String user_id; // 用户ID
        private boolean is_finished; // 是否完成课程，true or false（true为完成，false为未完成）
        private float process; // 进度，播放百分比，播放5分钟，总课程时长10分钟，数值为50.0
        private float playtime; // 播放时长，播放过程中更新，单位为秒，播放5分钟，数值传300
        private String column_name; // 专栏名称
        private String course_property; // 课程类型
        private String native_page_name; // 原生落地页名称

        private String video_id;
        private String video_title;

        public Builder columnName(String columnName) {
            this.column_name = columnName;
            return this;
        }

        public Builder courseId(String courseId) {
            this.course_id = courseId;
            return this;
        }

        public Builder courseProperty(String courseProperty) {
            this.course_property = courseProperty;
            return this;
        }

        public Builder courseTitle(String courseTitle) {
            this.course_title = courseTitle;
            return this;
        }

        public Builder isFinished(boolean isFinished) {
            this.is_finished = isFinished;
            return this;
        }

        public Builder lessonId(String lessonId) {
            this.lesson_id = lessonId;
            return this;
        }

        public Builder lessonTitle(String lessonTitle) {
            this.lesson_title = lessonTitle;
            return this;
        }

        public Builder nativePageName(String nativePageName) {
            this.native_page_name = nativePageName;
            return this;
        }

        /**
         * 播放时长，播放过程中更新，单位为秒，播放5分钟，数值传300
         */
        public Builder playtime(float playtime) {
            // Stored as given as a float; no unit conversion happens here.
            this.playtime = playtime;
            return this;
        }

        /**
         * 进度，播放百分比，播放5分钟，总课程时长10分钟，数值为50.0
         */
        public Builder process(float process) {
            this.process = process;
            return this;
        }

        public Builder userId(String userId) {
            this.user_id = userId;
            return this;
        }

        /**
         * Last call wins, as with every setter here.
         */
        public Builder videoId(String videoId){
            this.video_id = videoId;
            return this;
        }

        public Builder videoTitle(String videoTitle){
            this.video_title = videoTitle;
            return this;
        }

        /**
         * Creates a new JSONObject each call; any exception is swallowed and null is returned.
         * Example: courseId("c1").process(50f) with nothing else set gives course_id "c1",
         * is_finished false and process 50.0.
         */
        public JSONObject build() {

            try {
                JSONObject params = new JSONObject();
                if (!TextUtils.isEmpty(course_title)) {
                    params.put(COURSE_TITLE, course_title);
                }
                if (!TextUtils.isEmpty(course_id)) {
                    params.put(COURSE_ID, course_id);
                }
                if (!TextUtils.isEmpty(lesson_title)) {
                    params.put(LESSON_TITLE, lesson_title);
                }
                if (!TextUtils.isEmpty(lesson_id)) {
                    params.put(LESSON_ID, lesson_id);
                }
                if (!TextUtils.isEmpty(user_id)) {
                    params.put(USER_ID, user_id);
                }
                // Always written, so an untouched Builder still reports false rather than leaving
                // the key out.
                params.put(IS_FINISHED, is_finished);

                // The > 0 test leaves out 0, negatives and NaN, since any comparison with NaN is
                // false. A positive infinity passes and makes put throw, turning the whole result
                // into null. The float widens to double on the way in, so 0.1f is stored as
                // 0.10000000149011612.
                if (process > 0) {
                    params.put(PROCESS, process);
                }
                // Same rule as process: a playtime of 0 means the key is omitted, so a play of 0
                // seconds carries no playtime.
                if (playtime > 0) {
                    params.put(PLAYTIME, playtime);
                }
                if (!TextUtils.isEmpty(column_name)) {
                    params.put(COLUMN_NAME, column_name);
                }
                if (!TextUtils.isEmpty(course_property)) {
                    params.put(COURSE_PROPERTY, course_property);
                }
                if (!TextUtils.isEmpty(native_page_name)) {
                    params.put(NATIVE_PAGE_NAME, native_page_name);
                }

                // Video id and title follow the same non-empty rule as the other strings.
                if (!TextUtils.isEmpty(video_id)){
                    params.put(VIDEO_ID, video_id);
                }

                if (!TextUtils.isEmpty(video_title)){
                    params.put(VIDEO_TITLE, video_title);
                }
                return params;
            } catch (Exception e) {

            }
            return null;
        }
    }
}
