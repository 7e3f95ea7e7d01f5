/*
 * Wraps an inflated pop-up layout. After inflation it looks up its title, period, notice, button
 * and close views, wires the button container and the close image to itself, and forwards their
 * clicks to a PopViewClickListener set by the caller. Each click is also passed to the analytics
 * tracking helper.
 */
package com.dorrotor.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EvaluateMainPopView extends FrameLayout implements View.OnClickListener {
    public RelativeLayout topLayout;

    public RelativeLayout btnContainer;
    public TextView       titleText;
    public TextView       periodText;
    public TextView       noticeOneText;
    public TextView       noticeTwoText;
    public TextView       noticeThreeText;
    public TextView       btnText;
    public ImageView      closeImage;
    public PopViewClickListener popViewClickListener;
    public EvaluateMainPopView(@NonNull Context context) {
        this(context,null);
    }

    public EvaluateMainPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public EvaluateMainPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views exist only after inflation completes, so every field below stays null until then
     * and the setters must not be called earlier.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        topLayout =findViewById(R.id.evaluation_evaluate_main_pop_view_top);
        btnContainer =findViewById(R.id.evaluation_evaluate_main_pop_view_btn_container);
        titleText =findViewById(R.id.evaluation_evaluate_main_pop_view_title);
        periodText =findViewById(R.id.evaluation_evaluate_main_pop_view_period);
        noticeOneText =findViewById(R.id.evaluation_evaluate_main_pop_view_notice_one);
        noticeTwoText =findViewById(R.id.evaluation_evaluate_main_pop_view_notice_two);
        noticeThreeText =findViewById(R.id.evaluation_evaluate_main_pop_view_notice_three);
        btnText =findViewById(R.id.evaluation_evaluate_main_pop_view_btn_text);
        closeImage =findViewById(R.id.evaluation_evaluate_main_pop_view_close_img);
        // Both clickable views share this listener, and onClick tells them apart by id.
        btnContainer.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }
    /**
     * Updates the period text only and requires onFinishInflate to have run.
     */
    public void setPeriodText(String text){
        periodText.setText(text);
    }
    public void setNoticeOneText(String text){
        noticeOneText.setText(text);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks from any other id reach only the tracking call below.
        int id = v.getId();
        if(id ==R.id.evaluation_evaluate_main_pop_view_btn_container){
            // Without a registered listener, the button click is ignored apart from tracking.
            if(popViewClickListener!=null){
                popViewClickListener.onButtonClick();
            }
        }else if(id ==R.id.evaluation_evaluate_main_pop_view_close_img){
            if(popViewClickListener!=null){
                 popViewClickListener.onClose();
            }
        }
        // Runs for every click after dispatch, whether or not a listener handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Callback for the two actions: the main button and the close image.
     */
    public interface PopViewClickListener{
        void onButtonClick();
        void onClose();
    }
    /**
     * Replaces any earlier listener; passing null stops clicks from being forwarded.
     */
    public void setOnPopViewClickListener(PopViewClickListener pvCliclLis){
        popViewClickListener = pvCliclLis;
    }
}
