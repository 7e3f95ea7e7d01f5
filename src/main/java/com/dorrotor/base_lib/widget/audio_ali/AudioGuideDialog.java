/*
 * Shows a full-screen, transparent guide overlay for audio playback, placed using values the
 * caller passes in the arguments. After inflation, initView reads "left", "bottom" and
 * "viewHight". It hands left and viewHight to the mask view and uses bottom to size a spacer view.
 * Tapping the root dismisses the guide, and every dismissal records in shared preferences that the
 * first audio play has happened. The remaining lifecycle overrides forward events to the Sensors
 * Data auto-track helper.
 */
package com.dorrotor.base_lib.widget.audio_ali;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.widget.MaskGuideBgView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AudioGuideDialog extends DialogFragment{

    private MaskGuideBgView guideBgView;
    private LinearLayout llRoot;
    private View viewBottom;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must come before the dialog's content is set, which
        // super.onActivityCreated does, so this call has to run first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background and a match-parent layout make the dialog window cover the
        // whole screen with no frame of its own.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_audio_guide,container);
        guideBgView = (MaskGuideBgView) view.findViewById(R.id.guidebgview);
        llRoot = (LinearLayout)view.findViewById(R.id.ll_root);
        viewBottom = view.findViewById(R.id.view_bottom);
        // initView uses the views looked up just above, so it must run after them.
        initView();
        initLlistener();
        return view;
    }

    private void initLlistener(){
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss runs for any dismissal, whether a tap or a back press, so the first-play flag
        // is saved however the guide closes. It is saved before super finishes the dismissal.
        SharePreferenceUtils.setFirstPlayAudio();
        super.onDismiss(dialog);
    }

    private void initView(){
        Bundle bundle = getArguments();
        // Without arguments the mask and spacer keep their layout defaults.
        if(bundle == null)
            return;
        // A missing key reads as 0 through getInt.
        int intLeft = bundle.getInt("left");
        int intBottom = bundle.getInt("bottom");
        int intHight = bundle.getInt("viewHight");
        guideBgView.setMarginHight(intLeft,intHight);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
        // Only bottom passes through dip2px before becoming the spacer height. left and viewHight
        // go to setMarginHight unconverted.
        params.height = ScreenUtils.dip2px(BaseApplication.appContext,intBottom);
        viewBottom.setLayoutParams(params);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // FLAG_DIM_BEHIND stays set, but with a dim amount of 0 nothing behind the dialog is
        // darkened.
        layoutParams.dimAmount = 0f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports hidden changes to analytics. The resume, view-created and visibility-hint
        // overrides below do the same for their events.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
