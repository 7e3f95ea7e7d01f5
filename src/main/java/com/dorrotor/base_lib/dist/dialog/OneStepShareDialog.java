/*
 * A full-screen dialog with one button over a container. A tap on the button calls
 * AppUtils.openWeChat with the dialog's context and then dismisses. A tap on the container only
 * dismisses. It has no listener, so its behaviour is fixed, and every click is reported to
 * SensorsDataAutoTrackHelper.
 */
package com.dorrotor.base_lib.dist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotor.base_lib.utils.AppUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OneStepShareDialog extends Dialog implements View.OnClickListener {

    private ConstraintLayout container;

    private LinearLayout openWxBtn;

    public OneStepShareDialog(Context context) {
        super(context, R.style.BaseFullScreenDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_one_step_share);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        container = findViewById(R.id.base_dialog_one_step_share_container);
        openWxBtn = findViewById(R.id.base_dialog_one_step_share_btn);
        container.setOnClickListener(this);
        openWxBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_dialog_one_step_share_btn) {
            // The open call comes before dismiss. The dialog closes afterwards unless that call
            // throws.
            AppUtils.openWeChat(getContext());
            dismiss();
        } else if (v.getId() == R.id.base_dialog_one_step_share_container) {
            dismiss();
        }
        // Tracking runs for both branches and for any other view that reaches this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
