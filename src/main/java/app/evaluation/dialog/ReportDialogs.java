/*
 * Decides, from an age group and a count, whether to show a toast, ask for confirmation in a
 * two-button dialog, or go straight to the grow-up evaluation page for a course.
 */
package app.evaluation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.ralvavan.niangaomama.R;

public class ReportDialogs {

    /**
     * An ageGroup of 0 wins over any count; otherwise the count alone decides. For example, count
     * 1 navigates at once and count 2 shows the dialog first.
     */
    public static void showReportDialog(Context context, int ageGroup, long courseId, int count) {
        if (ageGroup == 0) {
            ToastUtils2.showDefaultToast("暂无3岁以上的测评");
        } else if (count >= 2) {
            // Declared final so the button listener below can dismiss this same dialog.
            final Dialog dialog = new Dialog(context, R.style.EvaPopDialog);
            DialogYellowTwoView view = (DialogYellowTwoView) View.inflate(context, R.layout.base_dialog_common_yellow_two_view, null);
            view.setTitle(R.string.evaluation_two_report_title);
            view.setNoticeTextOne(R.string.evaluation_two_report_desc);
            view.setNoticeTextTwoVisibility(View.GONE);
            view.setBtnLeft(R.string.evaluation_two_report_cancle);
            view.setBtnRight(R.string.evaluation_two_report_sure);
            view.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
                @Override
                public void onSureClick() {
                    // The isShowing check means dismiss only runs on a dialog that is still shown.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The dialog is dismissed before navigation starts, so it is not left open
                    // under the new page.
                    EvaluationRouter.buildGrowUp(courseId).navigation();
                }

                @Override
                public void onCancelClick() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(view);
            dialog.show();
        } else {
            // Below two, no confirmation is asked and navigation happens directly.
            EvaluationRouter.buildGrowUp(courseId).navigation();
        }
    }
}
