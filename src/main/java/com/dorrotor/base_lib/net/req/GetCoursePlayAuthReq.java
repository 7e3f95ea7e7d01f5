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

    /** For callers holding the ids as text; they are parsed as LearnApi does. */
    public GetCoursePlayAuthReq(String subjectId, String courseId) {
        this(Long.parseLong(subjectId), Long.parseLong(courseId));
    }

    public long getSubjectId() {
        return subjectId;
    }

    public long getCourseId() {
        return courseId;
    }
}
