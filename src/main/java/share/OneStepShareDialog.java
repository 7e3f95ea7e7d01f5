/*
 * Full-screen dialog offering one share action. Tapping the button opens WeChat and closes the
 * dialog, and tapping the surrounding container just closes it. onCreate sets the layout,
 * stretches the window, then binds the views, because the ids can only be found once the content
 * is set. Every click, whether handled or not, is passed to the Sensors Data auto-track helper
 * after the dialog logic.
 */
package share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotor.base_lib.utils.AppUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <pre>
 * 概   述 : 一步达分享
 * </pre>
 */
public class OneStepShareDialog extends Dialog implements View.OnClickListener {
    public ConstraintLayout container;
    public LinearLayout    shareButton;

    public OneStepShareDialog(@NonNull Context context) {
        super(context, R.style.BaseFullScreenDialog);
    }

    /**
     * This must run after setContentView, since both ids are looked up in the dialog's content.
     */
    public final void bindViews() {
        container = findViewById(R.id.base_dialog_one_step_share_container);
        shareButton = findViewById(R.id.base_dialog_one_step_share_btn);

        container.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.base_dialog_one_step_share_btn) {
            AppUtils.openWeChat(getContext());
            dismiss();
        } else if (view.getId() == R.id.base_dialog_one_step_share_container) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_one_step_share);

        // Makes the window fill its parent in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }


}
