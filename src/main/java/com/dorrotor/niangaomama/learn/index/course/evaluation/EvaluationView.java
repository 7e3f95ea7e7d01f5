/*
 * Contract a presenter uses to push evaluation subjects, toasts and refresh completion to its
 * screen; ContextProvider supplies the context.
 */
package com.dorrotor.niangaomama.learn.index.course.evaluation;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;

import java.util.ArrayList;

public interface EvaluationView extends ContextProvider {

    void showEvaluationList(ArrayList<GetEvaluationSubject> data);

    void showToast(String msg);

    void finishRefresh();

}
