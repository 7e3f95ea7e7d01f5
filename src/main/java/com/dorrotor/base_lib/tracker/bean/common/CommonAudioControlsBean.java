/*
 * Builds the JSON payload for an audio-controls event: entry page name, lesson title and id,
 * column name and classify name. Its Builder pairs each value with a boolean flag that the setter
 * turns on, and build() writes only the keys whose flags are set, so a key appears whenever its
 * setter was called, whatever value it was given.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class CommonAudioControlsBean {
    private static final String CLASSIFY_NAME = "classify_name";
    private static final String COLUMN_NAME = "column_name";
    private static final String ENTRY_PAGE_NAME = "entry_page_name";
    private static final String LESSON_ID = "lesson_id";
    private static final String LESSON_TITLE = "lesson_title";

    @Keep
    public static class Builder {
        private String entry_page_name;  // 入口页面名称
        private String lesson_title; // 发现-云端内容-课节，点击事件，没有此类直接不用传
        private String lesson_id;
        private String column_name; // 专栏名称,收听情况播放行为，入口页面为”专栏/分类-XX课程，“专栏/分类-播放页面”才需要传入本信息，没有此类直接不用传
        private String classify_name; // 分类名称,收听情况播放行为，入口页面为”专栏/分类-XX课程，“专栏/分类-播放页面”才需要传入本信息，没有此类直接不用传

        /**
         * Each flag records that the setter of the field it names was called.
         */
        private boolean hasEntryPageName = false,hasLessonTitle = false,
                hasLessonId = false,hasColumnName = false,hasClassifyName = false;

        /**
         * Each call creates a new JSONObject from the current flags and values. A setter called
         * with null still sets its flag, but org.json's put removes a key given a null value, so
         * that key is left out. Example: entryPageName("home").lessonId(null) yields
         * {"entry_page_name":"home"}. Any exception is swallowed and null is returned.
         */
        public JSONObject build() {

            try {
                JSONObject params = new JSONObject();
                if (hasEntryPageName){
                    params.put(ENTRY_PAGE_NAME, entry_page_name);
                }
                if (hasLessonTitle){
                    params.put(LESSON_TITLE, lesson_title);
                }
                if (hasLessonId){
                    params.put(LESSON_ID, lesson_id);
                }
                if (hasColumnName){
                    params.put(COLUMN_NAME, column_name);
                }
                if (hasClassifyName){
                    params.put(CLASSIFY_NAME, classify_name);
                }

                return params;
            } catch (Exception e) {

            }
            return null;
        }

        //        分类名称,收听情况播放行为，入口页面为”专栏/分类-XX课程，“专栏/分类-播放页面”才需要传入本信息，没有此类直接不用传
        public Builder classifyName(String classifyName) {
            this.hasClassifyName = true;
            this.classify_name = classifyName;
            return this;
        }

        /**
         * Also flips hasColumnName, so column_name is written even when columnName is empty.
         */
        public Builder columnName(String columnName) {
            this.hasColumnName = true;
            this.column_name = columnName;
            return this;
        }

        //        入口页面名称
        public Builder entryPageName(String entryPageName) {
            this.hasEntryPageName = true;
            this.entry_page_name = entryPageName;
            return this;
        }

        /**
         * Like the other setters, flips its flag before storing the value.
         */
        public Builder lessonId(String lessonId) {
            this.hasLessonId = true;
            this.lesson_id = lessonId;
            return this;
        }

        public Builder lessonTitle(String lessonTitle) {
            this.hasLessonTitle = true;
            this.lesson_title = lessonTitle;
            return this;
        }

    }
}
