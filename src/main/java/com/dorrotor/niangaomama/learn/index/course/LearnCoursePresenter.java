/*
 * Loads the formal course tab's data for a CourseView. It fetches the default courses, the
 * evaluation subjects for a resolved baby id and the early_gam ask list, then zips them into one
 * view bean. Each source turns its error into an empty result, so one failed request does not
 * cancel the others. The combined result either shows a next-class preview, for certain baby codes
 * when there are no evaluations, or hands all three parts to onCourseInfo. Both the value and the
 * failure paths first end the refresh spinner.
 */
package com.dorrotor.niangaomama.learn.index.course;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import api.LearnApi;

import io.reactivex.Observable;

import java.util.ArrayList;

public class LearnCoursePresenter {

    public final CourseView view;
    public final Context context;
    public final LearnApi repository;

    public LearnCoursePresenter(CourseView view, LearnApi repository) {
        this.view = view;
        // The context is read once here and used for the HTTP observer.
        this.context = view.getContext2();
        this.repository = repository;
    }

    @SuppressLint("CheckResult")
    public void loadCourses(long courseId, long babyId) {
        //获取商品课程
        Observable<CoursesResponse> courseResponseObservable = repository.getDefaultCourses().onErrorReturn(this::onCourseError);
        //成长测评
        long realBabyId;
        // A positive courseId is used as the evaluation id first, then a positive babyId, then the
        // stored baby info; with none of these, 0 is sent. For example, courseId 0 and babyId 12
        // gives 12.
        if (courseId > 0) {
            realBabyId = courseId;
        } else if (babyId > 0) {
            realBabyId = babyId;
        } else {
            BabyInfo babyInfo = UserPrefs.getBabyInfo(BaseApplication.getInstance().getApplicationContext());
            realBabyId = babyInfo != null ? babyInfo.getBabyId() : 0L;
        }
        Observable<ArrayList<GetEvaluationSubject>> evaluationsObservable = repository.getEvaluationSubjects(realBabyId)
                .onErrorReturn(LearnCoursePresenter::emptyEvaluationList);
        Observable<ArrayList<AskListBean>> gamCourseResponseObservable = repository.getAskList("early_gam").onErrorReturn(LearnCoursePresenter::emptyGamList);
        // zip emits once each of the three sources has emitted, and combines them through the bean
        // constructor.
        Observable.zip(courseResponseObservable, evaluationsObservable, gamCourseResponseObservable, LearnCourseViewBean::new)
                .subscribe(new HttpRxObserver<LearnCourseViewBean>(context, this + "zipCourseEvaluation") {
                    @Override
                    public void onValue(LearnCourseViewBean data) {
                        view.finishRefresh();
                        CoursesResponse responses = data.getCoursesResponse();
                        ArrayList<GetEvaluationSubject> evaluations = data.getEvaluationResponse();
                        ArrayList<AskListBean> gamCourseResponses = data.getGamCourseResponse();
                        // Baby codes are checked only when there are no evaluations: 13760002 to
                        // 13760005 show the description without a preview, and 13760001 shows the
                        // preview. Any other code falls through to onCourseInfo.
                        if (CollectionUtils.isCollectionEmpty(evaluations)) {
                            long code = responses.getBabyCode();
                            if (code == 13760002 || code == 13760003 || code == 13760004 || code == 13760005) {
                                view.onPreviewCourse(null, responses.getCodeDesc());
                                return;
                            } else if (code == 13760001) {
                                CoursesResponse.Preview preview = responses.getPreview();
                                view.onPreviewCourse(preview, responses.getCodeDesc());
                                return;
                            }
                        }
                        view.onCourseInfo(evaluations, responses, gamCourseResponses);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.finishRefresh();
                        // Only a ServerException changes the view: 13750006 shows the error state
                        // without a toast. Other errors only stop the spinner.
                        if (e instanceof ServerException) {
                            if (((ServerException) e).getCode() == 13750006) {
                                view.showNetError();
                            } else {
                                view.showToast(TextViewUtils.nullToEmpty(e.getMessage()));
                                view.showNetError();
                            }
                        }
                    }
                });

    }

    /**
     * Fallback for the course request: a server error's message is shown as a toast, then an empty
     * response lets the zip continue.
     */
    private CoursesResponse onCourseError(Throwable e) throws Exception {
        if (e instanceof ServerException) {
            view.showToast(e.getMessage());
        }
        return new CoursesResponse();
    }

    /**
     * Raw empty lists let the evaluation and ask-list fallbacks fit their typed observables.
     */
    public static ArrayList emptyEvaluationList(Throwable t) throws Exception {
        return new ArrayList();
    }

    public static ArrayList emptyGamList(Throwable t) throws Exception {
        return new ArrayList();
    }

}
