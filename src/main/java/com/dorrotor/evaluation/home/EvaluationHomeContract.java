/*
 * Declares the presenter and view pair for the evaluation home screen. The presenter is started
 * with a baby id, loads that baby's reports, switches babies and handles navigation. The view
 * receives baby info, the report list and account content to render.
 */
package com.dorrotor.evaluation.home;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.evaluation.EvHistoryReport;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.net.res.learn.LearnAccountInfo;

import java.util.List;

public interface EvaluationHomeContract {
    interface Presenter{
        void init(long babyId);
        void getBabyReport(long babyId);
        void changeBaby(int babyRid, String babyName);
        void skipToEvaluateStepPage();
        void skipToLearnHome(boolean isFromReport);
        void showBabySelectDialog(int babyRid);
    }

    interface View extends BaseView {
        void updateBabaInfo(EvaBabyInfo babyInfo, boolean isFromSwitch);
        void updateReportList(List<EvHistoryReport> reportList);

        void showContent(List<LearnAccountInfo> accountInfoList);
    }
}
