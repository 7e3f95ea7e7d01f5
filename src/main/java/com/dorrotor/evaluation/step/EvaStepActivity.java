/*
 * Web-view screen opened through the "/evaluation/step" route that sets its title and posts a
 * StepEventMessage to the event bus on creation. Back navigation is always refused and opens a
 * confirmation dialog instead. Confirming ends the screen with result code 402, and cancelling
 * leaves it open.
 */
package com.dorrotor.evaluation.step;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.ralvavan.niangaomama.R;

import app.eventbus.EventBusHelper;
import event.StepEventMessage;

@Route(path = "/evaluation/step")
public class EvaStepActivity extends NormalWebViewActivity {

    public LayoutInflater layoutInflater;
    public Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because showExitDialog inflates the dialog view with it, so onCreate
        // must have run before the first back press.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setTitle(R.string.evaluation_name);
        registerListeners();
    }

    public void registerListeners() {
        // Posts one new StepEventMessage for each onCreate call and registers nothing itself, so a
        // recreated activity posts again.
        EventBusHelper.post(new StepEventMessage());
    }

    @Override
    public boolean isBackAllowed() {
        // Returning false blocks the default back handling every time, so the screen can only be
        // left through the dialog's confirm button.
        showExitDialog();
        return false;
    }

    public final void showExitDialog() {
        // The dialog and its listener are built only on first use, and later back presses reuse
        // the same instance.
        if (null == dialog) {
            dialog = new Dialog(this, R.style.EvaPopDialog);
            dialog.setCanceledOnTouchOutside(false);

            DialogYellowTwoView dialogYellowTwoView = (DialogYellowTwoView) layoutInflater.inflate(R.layout.base_dialog_common_yellow_two_view, null, false);
            dialogYellowTwoView.setTitle(R.string.evaluation_step_exit_title);
            dialogYellowTwoView.setNoticeTextOne(R.string.evaluation_step_exit_content);
            dialogYellowTwoView.setBtnLeft(R.string.base_cancel_two);
            dialogYellowTwoView.setBtnRight(R.string.base_confirm_two);
            dialogYellowTwoView.setNoticeTextTwoVisibility(View.GONE);
            dialogYellowTwoView.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
                @Override
                public void onSureClick() {
                    dialog.dismiss();
                    // This check keeps the screen from finishing twice; 402 is the result code the
                    // caller receives from this exit path.
                    if (!isFinishing()) {
                        setResult(402);
                        finish();
                    }
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(dialogYellowTwoView);
        }
        dialog.show();
    }

}
