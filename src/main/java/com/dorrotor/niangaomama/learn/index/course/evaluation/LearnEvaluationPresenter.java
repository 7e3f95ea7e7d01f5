/*
 * Fetches the evaluation subjects for the current baby and hands them to an EvaluationView. Each
 * request ends with finishRefresh, whether it succeeds or fails. After that the view either draws
 * the list or, for a server error, shows its message as a toast.
 */
package com.dorrotor.niangaomama.learn.index.course.evaluation;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.SessionHelper;

import api.LearnApi;

import java.util.ArrayList;

public class LearnEvaluationPresenter {

    public final EvaluationView view;
    public final LearnApi api;

    public LearnEvaluationPresenter(EvaluationView view, LearnApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadEvaluations() {
        // The application context is used so the session lookup works even when the view has no
        // context.
        Context context = BaseApplication.getInstance().getApplicationContext();
        BabyInfo babyInfo = SessionHelper.getBabyInfo(context);
        // With no baby in the session, the request is sent with id 0.
        long babyId = babyInfo != null ? babyInfo.getBabyId() : 0;

        // The observer gets the view's context and a tag made from this presenter's string form
        // plus the request name, so each presenter instance has its own tag.
        api.getEvaluationSubjects(babyId)
                .subscribe(new HttpRxObserver<ArrayList<GetEvaluationSubject>>(
                        view.getContext2(),
                        LearnEvaluationPresenter.this + "getEvaluationList") {

                    @Override
                    public void onFail(Throwable e) {
                        view.finishRefresh();
                        // Only ServerException messages are shown; any other failure just ends the
                        // refresh.
                        if (e instanceof ServerException) {
                            ServerException serverException = (ServerException) e;
                            view.showToast(serverException.getMessage());
                        }
                    }

                    @Override
                    public void onValue(ArrayList<GetEvaluationSubject> getEvaluationSubjects) {
                        // The refresh ends before the list is drawn, whatever the list holds.
                        view.finishRefresh();

                        view.showEvaluationList(getEvaluationSubjects);
                    }
                });
    }
}
