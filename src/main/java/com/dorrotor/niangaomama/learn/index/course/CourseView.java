/*
 * Screen contract for the course page: it receives evaluation subjects, course data and the ask
 * list in one call, can show a course preview, and ends refreshes. showToast13 only forwards to
 * the inherited showToast.
 */
package com.dorrotor.niangaomama.learn.index.course;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;

import java.util.ArrayList;

public interface CourseView extends BabyInfoView {

    default void showToast13(String msg) {
        showToast(msg);
    }

    /**
     * Arguments come subjects first, then courses, then the ask list.
     */
    void onCourseInfo(ArrayList<GetEvaluationSubject> pSubjects,
                        CoursesResponse pCoursesResponse,
                        ArrayList<AskListBean> pAskResponse);

    void finishRefresh();

    void onPreviewCourse(CoursesResponse.Preview pPreview, String pPreviewInfo);

}
