/*
 * Request body for one course's detail: the course and view type are fixed at construction, and
 * the baby and subject IDs are optional.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class CourseDetailReq {

    private Long courseId;
    private Integer viewType;
    private Long babyId;
    private Long subjectId;

    /**
     * Autoboxes both arguments; courseId and viewType have no accessors here, and babyId and
     * subjectId stay null until set.
     */
    public CourseDetailReq(long courseId, int viewType) {
        this.courseId = courseId;
        this.viewType = viewType;
    }

    public Long getBabyId() {
        return babyId;
    }

    public void setBabyId(Long babyId) {
        this.babyId = babyId;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }
}
