/*
 * Custom LinearLayout for the rating edit form, wired up in onFinishInflate once its XML children
 * exist. It caps the content field at 1000 characters and the contact field at 50, and keeps a
 * count label for the content. It also sets click handlers on the picture, the callback icon and
 * the callback text. Clicks and text changes go to a single EditListener; each call checks for
 * null, so events before setImgClickListener are dropped. Setters let a view holder show a
 * picture, a placeholder resource or the callback state.
 */
package com.dorrotor.base_lib.review.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.text.MaxLengthInputFilter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

import media.glide.ImageLoader;

/**
 * The class is its own click listener, so one onClick serves all three clickable children by
 * comparing view ids.
 */
public class FeedbackEditZone extends LinearLayout implements View.OnClickListener {
    public ImageView imageView;
    public TextView noticeView;
    /**
     * Icon whose drawable shows whether a callback is selected.
     */
    public ImageView callBackState;
    public EditListener listener;

    public FeedbackEditZone(Context context) {
        super(context);
    }

    public FeedbackEditZone(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackEditZone(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The callback icon and its text label both send onCallBackToggle, so tapping either one flips
     * the same setting.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 选中图片
        if (v.getId() == R.id.base_activity_course_down_vote_edit_img) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else if (v.getId() == R.id.base_activity_course_down_vote_call_back_state) {
            // 是否回访 开关
            if (listener != null) {
                listener.onCallBackToggle();
            }
        } else if (v.getId() == R.id.base_activity_course_down_vote_call_back_text) {
            // 是否回访 文字
            if (listener != null) {
                listener.onCallBackToggle();
            }
        }
        // Every click is reported to the Sensors Data auto-track helper, whichever child was
        // tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must run here, after inflation. The fields stay null before
        // onFinishInflate, so setters called earlier would throw NullPointerException.
        imageView = findViewById(R.id.base_activity_course_down_vote_edit_img);
        EditText contentEdit = findViewById(R.id.base_activity_course_down_vote_edit_content);
        noticeView = findViewById(R.id.base_activity_course_down_vote_edit_content_notice);
        callBackState = findViewById(R.id.base_activity_course_down_vote_call_back_state);
        TextView callBackText = findViewById(R.id.base_activity_course_down_vote_call_back_text);
        EditText contractEdit = findViewById(R.id.base_activity_course_down_vote_edit_contract);

        // Each setFilters call replaces any filters the layout declared with just this length
        // limit.
        contentEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(1000)});
        contractEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(50)});

        imageView.setOnClickListener(this);
        callBackText.setOnClickListener(this);
        callBackState.setOnClickListener(this);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                NLog.info("Purchase_Path_DownvoteEditZone", "beforeTextChanged( " + s + " , " + start + " , " + count + " , " + after + " )");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                NLog.info("Purchase_Path_DownvoteEditZone", "onTextChanged( " + s + " , " + start + " , " + before + " , " + count + " )");
                // The counter updates only while the length is at most 1000; for example, 37
                // characters shows "37/1000".
                if (s.length() <= 1000) {
                    noticeView.setText(String.format(Locale.CHINA, "%d/1000", s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                NLog.info("Purchase_Path_DownvoteEditZone", "afterTextChanged( " + s + " )");
                if (listener != null) {
                    // The full text is passed on after each change, so the listener receives the
                    // current content every time.
                    listener.onContentChanged(s.toString());
                }
            }
        });

        contractEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the final text matters for the contact field, so the other two callbacks
                // are left empty.
                if (listener != null) {
                    listener.onContactChanged(s.toString());
                }
            }
        });
    }


    public void setCallBackSelected(boolean selected) {
        if (selected) {
            callBackState.setImageResource(R.drawable.base_down_vote_selected);
        } else {
            callBackState.setImageResource(R.drawable.base_down_vote_unselected);
        }
    }

    public void setImagePath(String imagePath) {
        // An empty path leaves the current image unchanged.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.with(imageView).load(imagePath)
                    .into(imageView);
        }

    }

    public void setImageRes(int resId) {
        imageView.setImageResource(resId);
    }


    public void setImgClickListener(EditListener listener) {
        this.listener = listener;
    }

    public interface EditListener {
        void onImageClick();

        void onContactChanged(String s);

        void onContentChanged(String s);

        void onCallBackToggle();
    }

}
