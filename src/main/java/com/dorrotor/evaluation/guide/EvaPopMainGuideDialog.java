/*
 * Dialog that shows an evaluation guide for one baby and does not close on outside touches. It
 * shows a period line, a notice built from the baby's name and age, and a button that routes to
 * the evaluation step page for that baby's id. Both the button and close call dismiss. dismiss is
 * overridden so that, if setDismissShowGainIntegral(true) was called first, any stored login
 * credit is shown in a gain dialog and then reset. The baby data is fixed at construction and read
 * in onCreate.
 */
package com.dorrotor.evaluation.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.widget.GainIntegralDialogUtil;
import com.dorrotor.evaluation.guide.main.EvaMainGuideBean;
import com.dorrotor.evaluation.widget.EvaluateMainPopView;
import com.ralvavan.niangaomama.R;

public class EvaPopMainGuideDialog extends Dialog {

    private boolean showGainIntegral;
    public final EvaMainGuideBean babyInfo;

    public EvaPopMainGuideDialog(Context context, EvaMainGuideBean baby) {
        super(context, R.style.EvaPopDialog);
        setCanceledOnTouchOutside(false);
        this.babyInfo = baby;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_evaluate_main_pop_view);

        EvaluateMainPopView popView = findViewById(R.id.view_evaluate_main_pop);
        // The period value is inserted into the format held by the string resource.
        popView.setPeriodText(String.format(getContext().getString(R.string.evaluation_main_guide_period), babyInfo.getPeriod()));
        popView.setNoticeOneText(babyInfo.getBabyName() + babyInfo.getBabyAge() + "啦");
        popView.setOnPopViewClickListener(new EvaluateMainPopView.PopViewClickListener() {
            @Override
            public void onButtonClick() {
                //借助路由跳转指定页面
                ARouterEx.Evaluation.skipToEvaluateStepPage(babyInfo.getBabyId())
                        .navigation(getContext());

                dismiss();
            }

            @Override
            public void onClose() {
                dismiss();
            }
        });
    }

    public void setDismissShowGainIntegral(boolean showGainIntegral) {
        this.showGainIntegral = showGainIntegral;
    }

    @Override
    public void dismiss() {
        // The dialog is closed first, then the credit dialog may open. Every dismiss goes through
        // this path, including calls made from outside the class.
        super.dismiss();
        if (showGainIntegral) {
            showGainIntegralView();
        }
    }

    private void showGainIntegralView() {
        int credit = LoginUtils.getLoginCreditValue();
        // Credit is zeroed before the dialog opens, so the same credit is not shown twice. Zero or
        // negative credit shows nothing.
        if (credit > 0) {
            LoginUtils.setLoginCreditValue(0);
            GainIntegralDialogUtil.showGainIntegralDialog(ActivityUtils.getActivity(getContext()), 1, credit);
        }
    }
}
