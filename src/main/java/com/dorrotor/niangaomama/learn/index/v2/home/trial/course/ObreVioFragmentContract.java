/*
 * Declares both sides of a presenter–view pair for the trial course screen: the presenter loads
 * and edits data, and the view receives both loaded responses together.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course;

import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;

public class ObreVioFragmentContract {

    interface IPresenter {

        void initData();

        void onBabyBirthdayChange();

        void editBabyBirthday(long birthDate);

        ListenIndexRes getListIndexRes();
    }

    interface IView {

        void initCourseView(ListenIndexRes listenIndexRes, LearnGamListRes learnGamListRes);
    }

}
