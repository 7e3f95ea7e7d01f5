/*
 * Holds one playback tracking record: course and lesson identifiers and titles plus an option log
 * string, all mutable through plain getters and setters with no validation.
 */
package com.dorrotor.base_lib.tracker.bean.content;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, so its snake_case field names
 * survive in release builds.
 */
@Keep
public class PlayTrackBean {

    /**
     * Every field stays null until its setter is called.
     */
    private String course_id;
    private String course_title;
    private String lesson_id;
    private String lesson_title;
    private String option_log;

    public PlayTrackBean() {
    }

    public PlayTrackBean(String option_log) {
        this.option_log = option_log;
    }

    /**
     * Gives the same result as the one-argument constructor: only option_log is set, and the
     * course and lesson fields stay null.
     */
    public static PlayTrackBean create(String option_log) {
        PlayTrackBean ptb = new PlayTrackBean();
        ptb.setOption_log(option_log);
        return ptb;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_title() {
        return lesson_title;
    }

    public String getOption_log() {
        return option_log;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLesson_title(String lesson_title) {
        this.lesson_title = lesson_title;
    }

    public void setOption_log(String option_log) {
        this.option_log = option_log;
    }
}
