package com.dorrotor.niangaomama.learn.index.course.phase;

import com.dorrotor.base_lib.net.res.learn.CoursesResponse;

import java.util.List;

/**
 * The view of one phase tab of the course list, as LearnPhaseCoursePresenter drives it.
 */
public interface LearnModel {

    void showCourses(CoursesResponse response);

    void updateSubjects(List<CoursesResponse.HistoryBean.SubjectsBean> subjects);

    void updatePreview(CoursesResponse.Preview preview, boolean isExpanded);

    void showTrialLimitDialog();

    void openCourse(CoursesResponse.HistoryBean.SubjectsBean subjectsBean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean course);

    void showToast14(String message);

    void finishRefresh();
}
