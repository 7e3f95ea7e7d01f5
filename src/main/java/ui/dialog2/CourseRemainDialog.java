/*
 * Shows a two-button dialog on a transparent window. Both buttons close the dialog; only the agree
 * button then calls the listener set through setOnCloseAgreeListener. Each click is then reported
 * through SensorsDataAutoTrackHelper. Tapping outside also closes the dialog, without notifying
 * the listener.
 */
package ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CourseRemainDialog extends Dialog {

    private View.OnClickListener closeAgreeListener;

    public CourseRemainDialog(@NonNull Context context) {
        super(context);
    }

    public final void hideBackground() {
        // A fully transparent background replaces the theme's default window background, so only
        // the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_home_course_dialog_remain_switch);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.tv_disagree).setOnClickListener(this::onDisagreeClick);
        hideBackground();
    }

    @SensorsDataInstrumented
    private void onDisagreeClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAgreeClick(View view) {
        dismiss();
        // The listener is optional; with none set, agree only dismisses and tracks, just like
        // disagree.
        if (null != closeAgreeListener) {
            closeAgreeListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnCloseAgreeListener(View.OnClickListener listener){
        closeAgreeListener = listener;
    }
}
