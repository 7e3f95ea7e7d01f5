package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class EducationAddCommentReq {
    private String comment;
    private long courseId;
    private long userId;
    private long subItemId;
    private String courseSymbol;

    public EducationAddCommentReq() {
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setSubItemId(long subItemId) {
        this.subItemId = subItemId;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }
}
