package com.dorrotor.niangaomama.learn.index.course.phase;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;

import api.LearnApi;

/**
 * Loads one phase tab's courses and checks, before a trial course's video opens, that the user
 * may still audition (the server answers 1 when allowed).
 */
public class LearnPhaseCoursePresenter {

    private final LearnModel view;
    private final LearnApi learnApi;

    public LearnPhaseCoursePresenter(LearnModel view, LearnApi learnApi) {
        this.view = view;
        this.learnApi = learnApi;
    }

    /** Requests the courses of the phase (sent as the request's isBuy) and shows them. */
    public void requestCourses(int phaseIndex) {
        learnApi.getCourses(phaseIndex)
                .subscribe(new HttpRxObserver<CoursesResponse>("requestCourses" + phaseIndex) {
                    @Override
                    public void onValue(@NonNull CoursesResponse response) {
                        view.finishRefresh();
                        view.showCourses(response);
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        view.finishRefresh();
                        view.showCourses(null);
                    }
                });
    }

    /** Opens the course when the user may still audition, otherwise shows the trial limit. */
    public void checkAudition(final CoursesResponse.HistoryBean.SubjectsBean subjectsBean,
                              final CoursesResponse.HistoryBean.SubjectsBean.CoursesBean course) {
        learnApi.getAuthorityAudition(subjectsBean.getSubjectId(), course.getCourseId())
                .subscribe(new HttpRxObserver<Integer>("checkAudition" + course.getCourseId()) {
                    @Override
                    public void onValue(@NonNull Integer authority) {
                        if (authority == 1) {
                            view.openCourse(subjectsBean, course);
                        } else {
                            view.showTrialLimitDialog();
                        }
                    }

                    @Override
                    public void onFail(@NonNull Throwable throwable) {
                        view.showToast14("网络开小差,请稍后重试");
                    }
                });
    }
}
