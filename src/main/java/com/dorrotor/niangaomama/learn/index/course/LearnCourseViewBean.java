/*
 * Mutable holder that bundles the three results the course page shows (course data, evaluation
 * subjects and the ask list) so they travel as one value. Getters and setters hand the same list
 * and object references straight through, with no copying.
 */
package com.dorrotor.niangaomama.learn.index.course;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;

import java.util.ArrayList;

@Keep
public class LearnCourseViewBean {

    private CoursesResponse coursesResponse;
    private ArrayList<GetEvaluationSubject> evaluationResponse;
    private ArrayList<AskListBean> gamCourseResponse;

    /**
     * Parameter order is courses, evaluations, ask list, which differs from
     * CourseView.onCourseInfo, where subjects come first.
     */
    public LearnCourseViewBean(CoursesResponse pCoursesResponse, ArrayList<GetEvaluationSubject> pEvaluationResponse, ArrayList<AskListBean> pGamCourseResponse) {
        this.coursesResponse = pCoursesResponse;
        this.evaluationResponse = pEvaluationResponse;
        this.gamCourseResponse = pGamCourseResponse;
    }

    public CoursesResponse getCoursesResponse() {
        return coursesResponse;
    }

    public ArrayList<GetEvaluationSubject> getEvaluationResponse() {
        return evaluationResponse;
    }

    public ArrayList<AskListBean> getGamCourseResponse() {
        return gamCourseResponse;
    }

    public void setCoursesResponse(CoursesResponse pCoursesResponse) {
        this.coursesResponse = pCoursesResponse;
    }

    public void setEvaluationResponse(ArrayList<GetEvaluationSubject> pEvaluationResponse) {
        this.evaluationResponse = pEvaluationResponse;
    }

    public void setGamCourseResponse(ArrayList<AskListBean> pGamCourseResponse) {
        this.gamCourseResponse = pGamCourseResponse;
    }
}
