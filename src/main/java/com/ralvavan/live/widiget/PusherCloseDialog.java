/*
 * Shows a dialog fragment with a title and two controls, forwards taps to a CloseListener supplied
 * by the caller, and reports lifecycle and click events to the analytics helpers. The title is
 * read only in onViewCreated, so it must be assigned before the view is created. The listener is
 * read at tap time, so it can be set any time before a tap. Each lifecycle override calls the
 * superclass first and then its matching tracking helper.
 */
package com.ralvavan.live.widiget;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import util.TextFormatter;

/**
 * 推流直播中关闭Dialog
 */
public class PusherCloseDialog extends DialogFragment {
    public TextView tv_negative;
    public ImageView iv_positive;
    public TextView tv_title;
    public CloseListener listener;
    public String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates against the container so layout params apply, but does not attach, because the
        // fragment manager attaches the returned view.
        return LayoutInflater.from(getContext()).inflate(R.layout.live_widget_dialog_pusher_close, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("PusherCloseDialog", "onViewCreated");
        tv_negative = view.findViewById(R.id.tv_negative);
        iv_positive = view.findViewById(R.id.iv_positive);
        tv_title = view.findViewById(R.id.tv_title_widget_dialog_pusher_close);

        // Method references send each tap to a private handler, which calls the listener and then
        // records the click.
        tv_negative.setOnClickListener(this::onNegativeClick);
        iv_positive.setOnClickListener(this::onPositiveClick);
        tv_title.setText(TextFormatter.format(title));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    private void onNegativeClick(View view) {
        // With no listener set, a tap only records the click. Nothing here dismisses the dialog,
        // so closing is up to the listener.
        if (null != listener) {
            listener.onNegative();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPositiveClick(View view) {
        if (null != listener) {
            listener.onPositive();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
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

    /**
     * Callback for the two choices: onNegative fires for the text control and onPositive for the
     * image control.
     */
    public interface CloseListener {
        void onNegative();

        void onPositive();
    }

}
