/*
 * Holds the loaded report and turns it into navigation. loadReport fetches the report by id, hands
 * it to the view, stores it and, if asked, opens the share poster straight away. share,
 * startEvaluationAgain and goHome all read the stored result, so each does nothing until a load
 * has succeeded.
 */
package com.dorrotor.evaluation.report;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.module.EvaPosterBabyInfo;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;

import api.EvaluationApi;

import app.evaluation.dialog.ReportDialogs;

public class EvaluationReportPresenter {
    public final EvaluationReportView view;
    /**
     * Stays null until a load delivers a non-null report.
     */
    public EvResultListBean result;

    public EvaluationReportPresenter(EvaluationReportView view) {
        this.view = view;
    }

    /**
     * sharedAfter carries the activity's isFromStep flag.
     */
    public void loadReport(long reportId, boolean sharedAfter) {
        EvaluationApi.getEvResultList(reportId)
                .subscribe(new HttpRxObserver<EvResultListBean>(view.getContext2(), this + "init") {
                    @Override
                    public void onFail(Throwable e) {
                        // Only server errors show a toast with their message; any other failure is
                        // silent.
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                        }
                    }

                    @Override
                    public void onValue(EvResultListBean evResultListBean) {
                        if (evResultListBean != null) {
                            // The report is stored before share is called, because share returns
                            // early while result is null.
                            view.showReport(evResultListBean);
                            result = evResultListBean;
                            if (sharedAfter) {
                                share("弹出即分享");
                            }
                        }
                    }
                });
    }

    /**
     * 跳转到分享页面
     */
    public void share(String source) {
        // Requires a loaded report that has baby info; otherwise no poster is opened.
        if (result == null) {
            return;
        }

        EvaBabyInfo babyInfo = result.getBabyInfo();
        if (babyInfo == null) {
            return;
        }

        // Score mapping: sports becomes big motion, action becomes small motion and cognize
        // becomes knowledge; language and sociality map to language and social.
        EvaPosterBabyInfo posterBabyInfo = new EvaPosterBabyInfo();
        posterBabyInfo.setBabyHead(babyInfo.getBabyDp());
        posterBabyInfo.setBabyName(babyInfo.getBabyName());
        posterBabyInfo.setBabyAge(babyInfo.getAgeDesc());
        posterBabyInfo.setBigMotion(result.getSportsScore());
        posterBabyInfo.setSmallMotion(result.getActionScore());
        posterBabyInfo.setKnowledge(result.getCognizeScore());
        posterBabyInfo.setLanguage(result.getLanguageScore());
        posterBabyInfo.setSocial(result.getSocialityScore());

        EvaluationRouter.buildPoster(posterBabyInfo, source).navigation(view.getContext2());
    }

    /**
     * 再次评估，达到报告数上限时传 2，否则传 1
     */
    public void startEvaluationAgain() {
        if (result == null) {
            return;
        }

        EvaBabyInfo babyInfo = result.getBabyInfo();
        if (babyInfo == null) {
            return;
        }

        int isEvaluationRange = result.getIsEvaluationRange();
        int isMaxReportNum = result.getIsMaxReportNum();

        int createNewWay = 1;
        if (isMaxReportNum == 1) {
            createNewWay = 2;
        }
        // isEvaluationRange is passed to the dialog unchanged, together with the baby id.
        ReportDialogs.showReportDialog(view.getContext2(), isEvaluationRange, babyInfo.getBabyId(), createNewWay);
    }

    public void goHome() {
        if (result == null) {
            return;
        }

        EvaBabyInfo babyInfo = result.getBabyInfo();
        if (babyInfo == null) {
            // Without baby info, the home screen is opened with baby id 0.
            EvaluationRouter.buildHome(0L).navigation(view.getContext2());
        } else {
            EvaluationRouter.buildHome(babyInfo.getBabyId()).navigation(view.getContext2());
        }
    }
}
