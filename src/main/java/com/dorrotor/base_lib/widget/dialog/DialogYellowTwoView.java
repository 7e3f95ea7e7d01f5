/*
 * A FrameLayout for a two-button dialog body: after inflation it looks up a title, three notice
 * texts and cancel and sure buttons by id, and passes taps on the two buttons to an optional
 * OnBtnClickListener. The setters write text, color, visibility or background straight into those
 * looked-up views. They work only after onFinishInflate has run initViews; before that the fields
 * are null and any setter throws. Every click, whether a listener handles it or not, is then
 * reported to the Sensors Data tracker.
 */
package com.dorrotor.base_lib.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogYellowTwoView extends FrameLayout implements View.OnClickListener {

    public TextView title;
    public TextView noticeOne;
    public TextView noticeTwo;
    public TextView noticeThree;
    public TextView btnCancel;
    public TextView btnSure;


    /**
     * May stay null; taps are then only tracked, not passed on.
     */
    public OnBtnClickListener listener;

    /**
     * The constructors only hand off to FrameLayout; child lookup waits for onFinishInflate, when
     * the XML children exist.
     */
    public DialogYellowTwoView(@NonNull Context context) {
        super(context);
    }

    public DialogYellowTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogYellowTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from onFinishInflate; a layout missing either button id leaves that field null, and
     * the setOnClickListener call then throws.
     */
    public final void initViews() {
        title = findViewById(R.id.base_dialog_common_yellow_two_view_title);
        noticeOne = findViewById(R.id.base_dialog_common_yellow_two_view_notice_one);
        noticeTwo = findViewById(R.id.base_dialog_common_yellow_two_view_notice_two);
        noticeThree = findViewById(R.id.base_dialog_common_yellow_two_view_notice_three);
        btnCancel = findViewById(R.id.base_dialog_common_yellow_two_view_btn_cancel);
        btnSure = findViewById(R.id.base_dialog_common_yellow_two_view_btn_sure);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the two button ids reach the listener; a click from any other view goes only to the
        // tracking call.
        int id = view.getId();
        if (id == R.id.base_dialog_common_yellow_two_view_btn_cancel) {
            if (listener != null) {
                listener.onCancelClick();
            }
        } else if (id == R.id.base_dialog_common_yellow_two_view_btn_sure) {
            if (listener != null) {
                listener.onSureClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setBtnLeft(@StringRes int id) {
        btnCancel.setText(id);
    }


    public void setBtnRight(@StringRes int id) {
        btnSure.setText(id);
    }

    public void setNoticeTextOne(String content) {
        noticeOne.setText(content);
    }

    public void setNoticeTextOneColor(@ColorInt int color) {
        noticeOne.setTextColor(color);
    }


    public void setNoticeTextThree(String content) {
        noticeThree.setText(content);
    }

    public void setNoticeTextTwoColor(@ColorInt int color) {
        noticeTwo.setTextColor(color);
    }

    public void setNoticeTextTwoVisibility(int visibility) {
        noticeTwo.setVisibility(visibility);
    }

    /**
     * Targets noticeTwo, the same view setNoticeTextTwoVisibility changes; takes View.VISIBLE,
     * INVISIBLE or GONE.
     */
    public void setNoticeTextVisibility(int visibility) {
        noticeTwo.setVisibility(visibility);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }


    public void setSureBtnBg(@DrawableRes int bgRes) {
        btnSure.setBackgroundResource(bgRes);
    }


    public void setTitle(@StringRes int resId) {
        title.setText(resId);
    }

    public interface OnBtnClickListener {
        void onCancelClick();

        void onSureClick();
    }

    /**
     * Resource-id overloads of the String setters above, resolved by TextView.setText.
     */
    public void setNoticeTextOne(@StringRes int resId) {
        noticeOne.setText(resId);
    }

    public void setNoticeTextThree(@StringRes int resId) {
        noticeThree.setText(resId);
    }

}
