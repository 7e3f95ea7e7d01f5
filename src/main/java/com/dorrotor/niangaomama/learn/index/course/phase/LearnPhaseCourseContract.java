/*
 * Contract between a course-list screen for one learning stage and its presenter. The view
 * receives the parsed CoursesResponse, the subject list, a preview block, toasts, refresh
 * completion and two page-opening requests. The presenter loads data by stage and runs an audition
 * check that takes the same subject and course pair that openLearnCoursePage receives.
 */
package com.dorrotor.niangaomama.learn.index.course.phase;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;

import java.util.List;

public interface LearnPhaseCourseContract {

    interface View extends BaseView {

        void initDataView(CoursesResponse response);

        void toast(String message);

        void finishRefresh();

        void initSubjectList(List<CoursesResponse.HistoryBean.SubjectsBean> courseList);

        void openAuditionLimitPage();

        void openLearnCoursePage(CoursesResponse.HistoryBean.SubjectsBean bean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean courseBean);

        void initPreview(CoursesResponse.Preview preview, boolean isCircle);
    }

    interface Presenter {
        void checkAuditionLimit(CoursesResponse.HistoryBean.SubjectsBean bean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean courseBean);
        void init(int stage);
    }

}
