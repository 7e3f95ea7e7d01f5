/*
 * Callbacks the presenter uses to drive the evaluation home screen, on top of BabyInfoView, which
 * supplies the getContext2 the presenter uses for requests and dialogs.
 */
package com.dorrotor.evaluation.home;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.evaluation.EvHistoryReport;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;

import java.util.List;

public interface EvaluationHomeView extends BabyInfoView {

    void showHistoryReports(List<EvHistoryReport> reports);

    /**
     * @param bable 当前选择的宝宝
     * @param hasNextBaby 当前是否有下一个宝宝
     */
    void onBabySelected(EvaBabyInfo bable, boolean hasNextBaby);
}
