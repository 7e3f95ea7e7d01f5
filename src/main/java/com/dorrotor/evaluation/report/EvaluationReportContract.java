/*
 * Declares the presenter and view pair for the evaluation report screen. The presenter loads a
 * baby's report, with a flag for the first refresh, and navigates to learn home, evaluation home,
 * the share poster or a new evaluation. The view shows the result list.
 */
package com.dorrotor.evaluation.report;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;

public interface EvaluationReportContract {

    interface Presenter{
        void init(long babyId, boolean firstRefresh);
        void skipToLearnHome();
        void skipToEvaluationHome();
        void skipToEvSharePoster(String reportUrl);
        void skipToEvaluateStepPageAgain();
    }

    interface View extends BaseView {
        void showContent(EvResultListBean evResultContentInfo);
    }
}
