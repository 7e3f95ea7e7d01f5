/*
 * Starts a re-evaluation for a baby, gated on age and on how many reports already exist. An age in
 * months of 0 only shows a toast and stops. With two or more history reports, a confirmation
 * dialog built from the shared yellow two-button layout is shown, and navigation to the evaluation
 * step page happens only when its confirm button is pressed. With fewer reports the navigation
 * happens at once.
 */
package com.dorrotor.evaluation.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.ralvavan.niangaomama.R;

public class EvaluationUtils {

    public static void skipToEvStepPageAgain(Context mContext, int ageInMonth, long babyId, int historyReportCount) {
        // Only 0 is rejected; any other value, including a negative one, goes on to the
        // report-count check.
        if (ageInMonth == 0) {
            ToastUtils.toast("暂无3岁以上的测评");
            return;
        } else {
            // 已有两份及以上报告时，先弹框确认再重新测评
            if (historyReportCount >= 2) {
                // The dialog is local, and the button listener captures it so that either button
                // can close it.
                Dialog mDialog = new Dialog(mContext, R.style.EvaPopDialog);
                DialogYellowTwoView view = (DialogYellowTwoView) View.inflate(mContext, R.layout.base_dialog_common_yellow_two_view, null);
                view.setTitle(R.string.evaluation_two_report_title);
                view.setNoticeTextOne(R.string.evaluation_two_report_desc);
                view.setNoticeTextTwoVisibility(View.GONE);
                view.setBtnLeft(R.string.evaluation_two_report_cancle);
                view.setBtnRight(R.string.evaluation_two_report_sure);
                view.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
                    @Override
                    public void onCancelClick() {
                        // The isShowing check skips dismissing a dialog that is already closed.
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSureClick() {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // Navigation runs after the dismissal and uses the babyId captured from
                        // the outer call.
                        ARouterEx.Evaluation.skipToEvaluateStepPage(babyId).navigation();
                    }
                });
                // The content view is attached after the listener is set and before show, so the
                // configured buttons are live when the dialog appears.
                mDialog.setContentView(view);

                mDialog.show();
            } else {
                ARouterEx.Evaluation.skipToEvaluateStepPage(babyId).navigation();
            }
        }
    }
}
