/*
 * Adds the lesson id and title to the course fields inherited from BaseContent, so one event
 * carries both the course and the lesson within it.
 */
package com.dorrotor.base_lib.tracker.bean.content;

/**
 * 浏览课时详情埋点。
 */
public class ViewLessonDetail extends BaseContent {

    private String lesson_id;
    private String lesson_title;

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public void setLesson_title(String lesson_title) {
        this.lesson_title = lesson_title;
    }
}
