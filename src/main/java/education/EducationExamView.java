/*
 * View contract for an exam screen: it receives the exam question data to display and the outcome
 * of a submission, as a success flag plus a message.
 */
package education;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaExamBean;

public interface EducationExamView extends BabyInfoView {

    /**
     * 显示挑战的题目数据
     *
     * @param result 挑战的题目数据
     */
    void showExamData(WelbeRaExamBean result);

    void showSubmitResult(boolean isResultSuccess, String message);
}
