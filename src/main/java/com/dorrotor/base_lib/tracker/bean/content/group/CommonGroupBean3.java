/*
 * Holds a group id, course title and share method as strings for tracking. The constructor fills
 * all three, and the setters can change them later; the long group id is stored as its decimal
 * string, so 7L becomes "7".
 */
package com.dorrotor.base_lib.tracker.bean.content.group;

import androidx.annotation.Keep;

/**
 * @Description 含group_id、course_title、share_method的PageBean
 **/
@Keep
public class CommonGroupBean3 {

    private String group_id;

    private String course_title;

    private String share_method;

    public CommonGroupBean3(long group_id, String course_title, String share_method) {
        this.group_id = String.valueOf(group_id);
        this.course_title = course_title;
        this.share_method = share_method;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getShare_method() {
        return share_method;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    /**
     * Takes a ready string, so any value can be set here, not only the decimal form the
     * constructor produces.
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setShare_method(String share_method) {
        this.share_method = share_method;
    }
}
