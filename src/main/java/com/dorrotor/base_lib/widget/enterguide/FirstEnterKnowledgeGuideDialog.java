/*
 * Shows a full-screen, transparent first-entry guide with one of two images, chosen by a style
 * value the caller sets through setDialogStyle. After inflation, initView picks which image is
 * visible, and a tap anywhere in the container dismisses the dialog. On dismissal, a
 * shared-preference flag is written for the page that matches the style, so each guide is recorded
 * as seen separately. The lifecycle overrides also report to the Sensors Data auto-track helper.
 */
package com.dorrotor.base_lib.widget.enterguide;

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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FirstEnterKnowledgeGuideDialog extends DialogFragment {

    private FrameLayout flContainer;
    // 知识课程引导
    private ImageView ivKnowledgeGuide;
    // 早学课程引导
    private ImageView ivPelroriaGuide;
    // 1：早学，2：知识课程，其他：默认
    private int style;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window feature has to be requested before super.onActivityCreated sets the dialog
        // content, or the request would come too late.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background and a match-parent size let the guide image layout fill the
        // screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_dialog_first_enter_knowledge, container);
        initView(view);
        // initListener relies on flContainer, which initView assigns, so the order of these calls
        // matters.
        initListener();
        return view;
    }

    public void initView(View view) {
        flContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        ivKnowledgeGuide = (ImageView) view.findViewById(R.id.iv_knowledge_guide);
        ivPelroriaGuide = (ImageView) view.findViewById(R.id.iv_pelroria_guide);
        // Style is read only here, when the view is built, so setDialogStyle must be called before
        // the dialog is shown. Style 1 shows the early-learn image; any other value
        // shows the knowledge image.
        ivKnowledgeGuide.setVisibility(style != 1 ? View.VISIBLE : View.GONE);
        ivPelroriaGuide.setVisibility(style != 1 ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        flContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing leads to onDismiss, which writes the seen flag for the current style.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Style 2 shows the same knowledge image as the default but writes a different flag. This
        // keeps the knowledge-course guide and the knowledge-page guide recorded apart. Style 1
        // writes the early-learn flag.
        if (style == 1) {
            SharePreferenceUtils.setEnterPelroRiaPage();
        } else if (style == 2) {
            SharePreferenceUtils.setEnterKnowledgeCoursePage();
        } else {
            SharePreferenceUtils.setEnterKnowledgePage();
        }
        // The flag is written before super completes the dismissal.
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim amount of 0 keeps the screen behind undarkened even though FLAG_DIM_BEHIND is set.
        layoutParams.dimAmount = 0f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    public void setDialogStyle(int style) {
        // Nothing on screen changes here. The value is only read later by initView and onDismiss.
        this.style = style;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards hidden-state changes to analytics. The resume, view-created and visibility-hint
        // overrides below forward their events the same way.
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
