/*
 * A confirm pop view built as a FrameLayout whose title, content and button children come from XML
 * inflation. Once inflation finishes, it looks up those children and listens to the button. Taps
 * are forwarded to a no-argument callback, and every click is reported to Sensors Data analytics.
 */
package com.dorrotor.base_lib.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonConfirmPopView extends FrameLayout implements View.OnClickListener {

    public Context context;

    public OnButtonClickListener buttonClickListener;

    public TextView tvTitle;
    public TextView tvContent;
    public TextView confirmBtn;

    public CommonConfirmPopView(@NonNull Context context) {
        this(context, null);
    }

    public CommonConfirmPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute, so the three-argument constructor is the one
        // place where the context is stored.
        this(context, attrs, -1);
    }

    public CommonConfirmPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Needs the children to exist already, and onFinishInflate is what calls it; the setters below
     * therefore work only on an instance inflated from a layout holding these three ids.
     */
    public final void initViews() {
        tvTitle = findViewById(R.id.base_evaluation_confirm_pop_view_title);
        tvContent = findViewById(R.id.base_evaluation_confirm_pop_view_content);
        confirmBtn = findViewById(R.id.base_evaluation_confirm_pop_view_btn);

        confirmBtn.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap reaches the callback only when it comes from the confirm button and a callback is
        // set; with a null callback, the tap is only tracked.
        if (v.getId() == R.id.base_evaluation_confirm_pop_view_btn) {
            if (buttonClickListener != null) {
                buttonClickListener.onClick();
            }
        }
        // Tracking runs after the callback and for every click, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setBtnText(int id) {
        confirmBtn.setText(id);
    }

    public void setTitleText(int id) {
        tvTitle.setText(id);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setContentText(int id) {
        // Resolves the string through the stored context and then reuses the String overload, so
        // both paths set the text the same way.
        setContentText(context.getString(id));
    }

    public void setContentText(String content) {
        tvContent.setText(content);
    }

    /**
     * Replaces any earlier callback; passing null leaves the button with tracking only.
     */
    public void setOnBtnClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
