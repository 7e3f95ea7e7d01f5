/*
 * Holds a group id and course title as strings for tracking; the constructor turns the numeric
 * group id into its decimal string, so 1024L is stored as "1024".
 */
package com.dorrotor.base_lib.tracker.bean.content.group;

import androidx.annotation.Keep;

/**
 * @Description 含group_id、course_title的PageBean
 **/
@Keep
public class CommonGroupBean2 {

    private String group_id;

    private String course_title;

    public CommonGroupBean2(long group_id, String course_title) {
        this.group_id = String.valueOf(group_id);
        this.course_title = course_title;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    /**
     * Stores the string as given, without the long-to-string conversion that the constructor
     * performs.
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
