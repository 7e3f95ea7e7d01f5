package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GetEvaluationSubject {
    private int type;
    private List<GetEvaluationCourse> courseList;

    public int getType() {
        return type;
    }

    public List<GetEvaluationCourse> getCourseList() {
        return courseList;
    }
}
