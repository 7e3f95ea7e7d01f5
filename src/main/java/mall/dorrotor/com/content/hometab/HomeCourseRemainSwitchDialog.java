/*
 * Shows a two-button dialog. Agree dismisses it and then runs an optional listener, while disagree
 * only dismisses it. Touching outside also closes it, and the window background is made
 * transparent so only the layout's own shape shows. Each button click is reported to Sensors
 * analytics.
 */
package mall.dorrotor.com.content.hometab;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class HomeCourseRemainSwitchDialog extends Dialog {

    public HomeCourseRemainSwitchDialog(Context context) {
        super(context);
    }

    /**
     * Null by default; agree still dismisses the dialog without it.
     */
    private View.OnClickListener onCloseAgreeListener;

    /**
     * 已读并同意的事件监听
     *
     * @param onCloseAgreeListener
     */
    public void setOnCloseAgreeListener(View.OnClickListener onCloseAgreeListener) {
        this.onCloseAgreeListener = onCloseAgreeListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_home_course_dialog_remain_switch);
        setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_agree).setOnClickListener(view -> {
            // Dismissal comes before the listener, so the listener gets the agree view after the
            // dialog has been told to close.
            dismiss();
            if (onCloseAgreeListener != null) {
                onCloseAgreeListener.onClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        findViewById(R.id.tv_disagree).setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Runs after setContentView, once the layout is in place.
        initWindow();
    }

    private void initWindow() {
        // A fully transparent colour, so only the area drawn by the layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
