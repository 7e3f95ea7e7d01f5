/*
 * Displays one course card: a cover image, name, description, an optional video badge, an info
 * line and an optional styled tag. Child views are found in onFinishInflate, so bindCourse works
 * only on a view inflated from layout. bindCourse rewrites every field on each call, so a recycled
 * view can be rebound with nothing left over from an earlier course.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.classes;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.course3.CourseTags;
import media.glide.ImageLoader;

public class TrialPhaseClassView extends RelativeLayout {
    public final Context context;
    public View bottomPadding;
    public ImageView cover;
    public ImageView videoTag;
    public TextView nameText;
    public TextView tagText;
    public TextView descText;
    public TextView infoText;

    public TrialPhaseClassView(Context context) {
        this(context, null);
    }

    public TrialPhaseClassView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TrialPhaseClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cover = findViewById(R.id.learn_trial_course_item_img);
        videoTag = findViewById(R.id.learn_trial_course_item_video_tag);
        nameText = findViewById(R.id.learn_trial_course_item_name);
        tagText = findViewById(R.id.learn_trial_course_item_tag_text);
        descText = findViewById(R.id.learn_trial_course_item_desc);
        infoText = findViewById(R.id.learn_trial_course_item_info);
        bottomPadding = findViewById(R.id.learn_trial_course_item_bottom_padding);
    }


    public void bindCourse(boolean isLast, ListenIndexRes.SubjectListBean.CourseListBean course) {
        // This flag only toggles the bottom padding view.
        bottomPadding.setVisibility(isLast ? VISIBLE : GONE);
        ImageLoader.with(cover).load(course.getCourseCover()).into(cover);
        nameText.setText(course.getName());
        descText.setText(course.getDescription());
        // containsVideo is compared with 1; any other value counts as no video, for both the badge
        // and the info line.
        videoTag.setVisibility(course.getContainsVideo() == 1 ? VISIBLE: GONE);
        String listenCount = course.getListenCount();
        String duration = course.getDuration();
        // Cleared first so a recycled view does not keep the previous course's text when the
        // branches below set nothing.
        infoText.setText("");
        if (course.getContainsVideo() == 1) {
            // If duration is empty, infoText is not set and stays empty.
            if (!TextUtils.isEmpty(duration)) {
                try {
                    // The duration is read as seconds and rounded before scaling, so "125.6"
                    // becomes 126 and then 126000 ms.
                    long millis = Math.round(Float.parseFloat(duration)) * 1000L;
                    String time = DateTimeUtils.formatDurationColon(millis);
                    if (TextUtils.isEmpty(listenCount)) {
                        infoText.setText(String.format(context.getString(R.string.learn_trial_course_item_duration), time));
                    } else {
                        infoText.setText(String.format(context.getString(R.string.learn_trial_course_item_info), time, listenCount));
                    }
                } catch (Exception e) {
                    NLog.e(e);
                }
            }
        } else {
            if (!TextUtils.isEmpty(listenCount)) {
                // Without video, the listen count goes into the same string resource that the
                // video branch uses for duration alone.
                infoText.setText(String.format(context.getString(R.string.learn_trial_course_item_duration), listenCount));
            }
        }
        // An unknown or missing tag name gives null, which hides the tag; a match supplies the
        // background and text colour resources.
        CourseTags.TagStyle tagStyle = CourseTags.findTagByName(course.getTag());
        if (tagStyle == null) {
            tagText.setVisibility(GONE);
        } else {
            tagText.setVisibility(VISIBLE);
            tagText.setBackground(ContextCompat.getDrawable(getContext(), tagStyle.iconRes));
            tagText.setTextColor(ContextCompat.getColor(getContext(), tagStyle.colorRes));
            tagText.setText(course.getTag());
        }
    }
}
