/*
 * Declares the view and presenter contract for the evaluation course list: the presenter has one
 * init entry, and the view gets the subject list, a refresh-finished signal and messages.
 */
package com.dorrotor.niangaomama.learn.index.course.evaluation;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;

import java.util.ArrayList;

public interface LearnEvaluationContract {

    interface View extends BaseContextView {
        void initEvaluationCourseList(ArrayList<GetEvaluationSubject> contentList);

        void finishRefresh();

        void toast(String msg);
    }

    interface Presenter {
        void init();
    }
}
