/*
 * Holds a type code and its courses as an ArrayList of GetEvaluationCourse, and the list is null
 * when absent.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class GetEvaluationSubject {
    private int type;
    private ArrayList<GetEvaluationCourse> courseList;

    public int getType() {
        return type;
    }

    public ArrayList<GetEvaluationCourse> getCourseList() {
        return courseList;
    }
}
