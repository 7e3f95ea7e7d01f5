/*
 * Declares the view and presenter contract for the course page: the presenter loads by baby id and
 * course order id. The view receives the current course list together with evaluation subjects and
 * questions, per-phase course lists, messages, a refresh-finished signal and an invalid-course
 * page with its notice text.
 */
package com.dorrotor.niangaomama.learn.index.course;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;

import java.util.ArrayList;

public interface LearnCourseContract {
    interface View extends BaseView {
        /**
         * 当前月龄主题课程
         */
        void initCourseList(ArrayList<GetEvaluationSubject> subjects, CoursesResponse currCourseResponse, ArrayList<AskListBean> askDataList);

        void initPhaseCourseList(int phaseId, CoursesResponse phaseCourseResponse);

        /**
         * 网络异常或其他异常toast Toast
         */
        void toast(String msg);

        void finishRefresh();

        void showInvalidCoursePage(CoursesResponse.Preview preview, String notifyText);
    }

    interface Presenter {
        /**
         * 初始化
         */
        void initByBabyId(long babyId, long courseOrderId);
    }
}
