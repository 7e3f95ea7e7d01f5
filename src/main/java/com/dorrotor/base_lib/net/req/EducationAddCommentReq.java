/*
 * Mutable holder of one comment on a course item, filled field by field through setters; nothing
 * is checked, so any field left unset keeps its default.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EducationAddCommentReq {
    private String comment;
    private long courseId;
    private long userId;
    /**
     * subItemId and the other ids are primitive longs that read 0 when unset, never null.
     */
    private long subItemId;
    /**
     * courseSymbol is a free string, null until set, stored alongside courseId with no link
     * between them here.
     */
    private String courseSymbol;

    public EducationAddCommentReq() {
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}
