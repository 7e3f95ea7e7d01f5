/*
 * Shows a centered, title-less dialog with three actions: quit, open the agreement, and continue
 * paying. The agreement and continue actions are reported to a PayAgreeExitListener held in a
 * public field. onCreateDialog builds the Dialog and stores it in the dialog field, and
 * configureWindow later sizes it, so the DialogFragment order of onCreateDialog before
 * onCreateView must hold. The lifecycle and click overrides call super and then forward the same
 * event to the Sensors analytics helpers. The class is registered under a route path so it can be
 * looked up by that path.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/base/quitAgreeDialog")
public class PayAgreeExitDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set only by onCreateDialog, and configureWindow reads it, so it is null until the framework
     * has created the dialog.
     */
    public Dialog dialog;
    /**
     * Callers assign this directly and may leave it null; quit and agreement still dismiss, but
     * the continue button then does nothing.
     */
    public PayAgreeExitListener listener;

    public interface PayAgreeExitListener {
        void onAgreementClicked();

        void onContinuePayClicked();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Quit only dismisses. The agreement button notifies the listener if one is set and
        // dismisses either way, while the continue button is handled below only when a listener
        // exists.
        int id = v.getId();
        if (id == R.id.tv_quit){
            dismissAllowingStateLoss();
        }else if (id == R.id.tv_to_agreement){
            if (listener != null){
                listener.onAgreementClicked();
            }
            dismissAllowingStateLoss();
        }

        // With a null listener, a tap on the continue image neither calls back nor closes the
        // dialog.
        if (listener != null){
            if (id == R.id.iv_continue_pay){
                listener.onContinuePayClicked();
                dismissAllowingStateLoss();
            }
        }
        // Every tap is reported here, including taps on ids that match none of the branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BasicDialog);
        // Outside taps do not close the dialog, so the buttons are the intended way out; this
        // setting does not change how the back key behaves.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature has to run before the window gets its content, which is why it
            // comes first here.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        configureWindow();
        // The layout is inflated with a null parent, so its root layout params are not applied
        // against any container; the window width comes from configureWindow instead.
        View view = inflater.inflate(R.layout.base_dialog_pay_agree_exit, null);
        TextView tvQuit = view.findViewById(R.id.tv_quit);
        ImageView ivContinue = view.findViewById(R.id.iv_continue_pay);
        TextView tvToAgreement = view.findViewById(R.id.tv_to_agreement);
        tvToAgreement.setOnClickListener(this);
        tvQuit.setOnClickListener(this);
        ivContinue.setOnClickListener(this);
        return view;
    }

    /**
     * Centers the window, takes its width from passing 270 through
     * ScreenUtils.intDpToPxWithContext, and lets the height wrap its content. It reads the dialog
     * field, so a call before onCreateDialog throws NullPointerException, and requireContext needs
     * the fragment to be attached.
     */
    public final void configureWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ScreenUtils.intDpToPxWithContext(requireContext(), 270);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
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
