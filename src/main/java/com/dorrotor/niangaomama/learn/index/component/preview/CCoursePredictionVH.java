/*
 * Holds the views of the course-preview header row and fills them from a preview: the next class
 * time and the subject name as labelled text, plus a background image that is shown only when
 * expanded. The constructor finds the views before it registers the click listener, because the
 * listener is set on the root layout found in that step. A click on the root passes the bound
 * preview's subject id to the listener callback. The click is then reported to the analytics
 * helper.
 */
package com.dorrotor.niangaomama.learn.index.component.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

import media.glide.ImageLoader;
import app.knowledge.callback.CommentRemovedListener;

public class CCoursePredictionVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CommentRemovedListener listener;
    public LinearLayout rootLayout;
    public TextView nameView;
    public TextView timeView;
    public ImageView bgView;
    /**
     * The last bound preview, kept so a click can read its subject id; it is null until bind runs.
     */
    public CoursesResponse.Preview preview;

    public CCoursePredictionVH(@NonNull View itemView, CommentRemovedListener listener) {
        super(itemView);
        this.listener = listener;
        // initViews must run before initListener; otherwise rootLayout is still null when the
        // click listener is set on it.
        this.initViews();
        this.initListener();
    }

    public void bind(CoursesResponse.Preview preview, boolean expanded) {
        this.preview = preview;
        this.timeView.setText(String.format(Locale.CHINA, "下节开课时间：%s", preview.getSubjectTime()));
        this.nameView.setText(String.format(Locale.CHINA, "主题：%s", preview.getSubjectName()));

        // A collapsed row uses GONE, so the image takes no space; an expanded row reloads the
        // fixed drawable through the image loader on every bind.
        if (expanded) {
            this.bgView.setVisibility(View.VISIBLE);
            ImageLoader.with(itemView.getContext()).load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.learn_preview_bg)).into(this.bgView);
        } else {
            this.bgView.setVisibility(View.GONE);
        }
    }

    public final void initListener() {
        this.rootLayout.setOnClickListener(this);
    }

    public final void initViews() {
        this.rootLayout = itemView.findViewById(R.id.ll_root_learn_component_course_prediction);
        this.timeView = itemView.findViewById(R.id.tv_time_learn_component_course_prediction);
        this.nameView = itemView.findViewById(R.id.tv_name_learn_component_course_predictio);
        this.bgView = itemView.findViewById(R.id.iv_bg_learn_component_prediction);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no listener the click is only reported to analytics; the early return still calls
        // the tracking helper, so every path records the click.
        if (listener == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        int id = view.getId();
        if (id == R.id.ll_root_learn_component_course_prediction) {
            listener.onCommentRemoved(this.preview.getSubjectId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
