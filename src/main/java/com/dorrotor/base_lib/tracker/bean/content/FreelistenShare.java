/*
 * Holds the share details of a free-listen item as a mutable bean: course, lesson and project ids,
 * share method, platform, user id and position. It is created through its nested Builder, which
 * collects values in its own fields. build passes the Builder to the private constructor, which
 * copies each value through the public setters. After construction the object no longer depends on
 * the Builder, so later Builder calls affect only objects built afterwards. The object's setters
 * remain open for changes.
 */
package com.dorrotor.base_lib.tracker.bean.content;

import androidx.annotation.Keep;

@Keep
public class FreelistenShare {
    private String course_id;  //course_id
    private String lesson_id;  //lesson_id
    private String project_id; //project_id
    private String share_method;
    private String platform;

    /**
     * Private, so instances come only from Builder.build. All seven fields are copied, and any
     * field the caller skipped stays null.
     */
    private FreelistenShare(Builder b) {
        setCourse_id(b.course_id);
        setLesson_id(b.lesson_id);
        setProject_id(b.project_id);
        setShare_method(b.share_method);
        setPlatform(b.platform);
        setUserid(b.userid);
        setPosition(b.position);
    }

    //userid
    private String userid;
    /**
     * Declared after the constructor but still set by it; since these fields have no initialiser,
     * their placement does not change what the constructor stores.
     */
    private String position;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getShare_method() {
        return share_method;
    }

    public void setShare_method(String share_method) {
        this.share_method = share_method;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Keep
    public static final class Builder {
        private String course_id;
        private String lesson_id;
        private String project_id;
        private String share_method;
        private String platform;
        private String userid;
        private String position;

        public Builder() {
        }

        public Builder course_id(String val) {
            course_id = val;
            return this;
        }

        public Builder lesson_id(String val) {
            lesson_id = val;
            return this;
        }

        public Builder project_id(String val) {
            project_id = val;
            return this;
        }

        public Builder share_method(String val) {
            share_method = val;
            return this;
        }

        public Builder platform(String val) {
            platform = val;
            return this;
        }

        public Builder userid(String val) {
            userid = val;
            return this;
        }

        public Builder position(String val) {
            position = val;
            return this;
        }

        /**
         * Creates a new object on every call, so one Builder can yield several independent beans.
         * No field is validated or required.
         */
        public FreelistenShare build() {
            return new FreelistenShare(this);
        }
    }
}
