package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class GetCoursePlayAuthReq {
    private long subjectId;
    private long courseId;

    public GetCoursePlayAuthReq() {
    }

    public GetCoursePlayAuthReq(long subjectId, long courseId) {
        this.subjectId = subjectId;
        this.courseId = courseId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getCourseId() {
        return courseId;
    }
}
