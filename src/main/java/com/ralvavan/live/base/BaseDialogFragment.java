/*
 * Turns the dialog window into a full-width, bottom-anchored sheet once the fragment's view
 * exists. The sheet has a transparent background, no dimming, a custom enter and exit animation,
 * and it dismisses on an outside touch. Each lifecycle or visibility callback it overrides first
 * calls the superclass, then reports the event to the Sensors Analytics fragment tracker.
 */
package com.ralvavan.live.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseDialogFragment extends DialogFragment {


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here because the dialog and its window already exist by the time the fragment's
        // view is created.
        dialogParamsConfig();

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void dialogParamsConfig(){
        Dialog dialog = getDialog();

        // getDialog returns null when the fragment is added as an ordinary embedded fragment, and
        // the window is then left untouched.
        if (dialog != null) {
            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(true);
            //设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.live_goodsdialog_amin);  //设置窗口弹出动画

            //从底部弹出
            window.setGravity(Gravity.BOTTOM);

            // The attributes are read, changed and written back with setAttributes so the width,
            // height and dim changes take effect.
            WindowManager.LayoutParams wl = window.getAttributes();

            wl.dimAmount = 0f; //背景不变暗
            wl.width = WindowManager.LayoutParams.MATCH_PARENT; //设置对话框宽
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();

        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();

        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
