/*
 * Carries two independently set responses together for one course detail display. Either one may
 * be null, since neither setter is required.
 */
package com.dorrotor.niangaomama.learn.detail.learn;

import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.ObreVioDetailRes;

public class LearnCourseDetailResWrapper {
    /**
     * Both fields start null, and each has its own getter and setter.
     */
    private CourseDetailResponse mCourseDetailResponse;
    private ObreVioDetailRes mObreVioDetailRes;

    public CourseDetailResponse getCourseDetailResponse() {
        return mCourseDetailResponse;
    }

    public void setCourseDetailResponse(CourseDetailResponse courseDetailResponse) {
        mCourseDetailResponse = courseDetailResponse;
    }

    public ObreVioDetailRes getObreVioDetailRes() {
        return mObreVioDetailRes;
    }

    public void setObreVioDetailRes(ObreVioDetailRes obreVioDetailRes) {
        mObreVioDetailRes = obreVioDetailRes;
    }
}
