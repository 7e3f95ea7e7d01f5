/*
 * Shows a centered exit-confirmation dialog whose description text comes from payDesc and whose
 * quit and continue buttons are routed through onClick. Callers set payDesc and the listener
 * before showing, because the description is copied into its TextView only once, in onCreateView.
 * Quitting is handed entirely to PayExitDialogListener.onQuit, while continuing just dismisses.
 * show swallows failures from the fragment transaction, and the lifecycle overrides mirror events
 * to the Sensors analytics helpers.
 */
package com.dorrotor.base_lib.widget.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

@Route(path = "/base/quitDialog")
public class PayExitDialog extends DialogFragment implements View.OnClickListener {

    /**
     * A null listener makes every button inert, because onClick returns before it reads the view
     * id.
     */
    public PayExitDialogListener listener;
    /**
     * Read once, in onCreateView; changing it afterwards does not update a dialog that is already
     * on screen.
     */
    public String payDesc;
    public Dialog dialog;

    public interface PayExitDialogListener extends Serializable {
        void onQuit();
    }

    public void setListener(PayExitDialogListener listener) {
        this.listener = listener;
    }

    public void setPayDesc(String desc){
        this.payDesc = desc;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener the tap is still tracked, but neither quit nor continue has any
        // effect.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_quit){
            // The dialog is not dismissed here; closing it, if needed, is left to the onQuit
            // implementation.
            listener.onQuit();
        }else if (id == R.id.iv_continue_pay){
            // Continue only closes this dialog, and no listener method is called for it.
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BasicDialog);
        // Outside taps do not dismiss the dialog, which keeps the choice on the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        configureWindow();
        View view = inflater.inflate(R.layout.base_dialog_pay_exit, container);
        TextView tvQuit = view.findViewById(R.id.tv_quit);
        ImageView ivContinue = view.findViewById(R.id.iv_continue_pay);
        TextView tvPayDesc = view.findViewById(R.id.tv_pay_desc);
        // TextView.setText shows empty text for null, so a payDesc that was never set gives a
        // blank description rather than an error.
        tvPayDesc.setText(payDesc);
        tvQuit.setOnClickListener(this);
        ivContinue.setOnClickListener(this);
        return view;
    }

    /**
     * Uses the same sizing as the agreement dialog: centered, width from 270 passed through
     * ScreenUtils.intDpToPxWithContext, and height wrapping its content. It depends on the dialog
     * field set in onCreateDialog and on the fragment being attached, because it calls
     * requireContext.
     */
    public final void configureWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.CENTER;
        windowLayoutParams.width = ScreenUtils.intDpToPxWithContext(requireContext(), 270);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowLayoutParams);
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // DialogFragment.show commits a fragment transaction, which throws IllegalStateException
        // once the host has saved its state. The catch prints the trace and returns, so the dialog
        // does not appear and the caller gets no signal.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle override below calls super first and then forwards the same event to
     * FragmentTrackHelper.
     */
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
