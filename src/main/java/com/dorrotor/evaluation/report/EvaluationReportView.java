/*
 * Report screen contract: BabyInfoView plus a callback that receives the loaded report.
 */
package com.dorrotor.evaluation.report;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.evaluation.EvResultListBean;

public interface EvaluationReportView extends BabyInfoView {
    void showReport(EvResultListBean result);
}
