/*
 * Renders one subject row: an alternating background, a month label with an optional tag, up to
 * five course slots and a view-more row. Child views are looked up, and the five slots wrapped in
 * ObreVioItem presenters, in onFinishInflate, so the view must be inflated from layout before any
 * bind method runs. bindCourses fills the slots in order from the course list and hides unused
 * ones. Its first flag drives both the view-more row and the per-course flag passed to each slot.
 * Tapping view-more posts a ViewMoreClickEvent through EventBusHelper.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.classes.TrialPhaseClassView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventBusHelper;
import app.learn.trial.ObreVioItem;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.ViewMoreClickEvent;

public class TrialPhaseItemView extends FrameLayout {
    public Context context;
    public ImageView bgTop;
    public ImageView bgBottom;
    public TextView phaseText;
    public TextView tagText;
    public TrialPhaseClassView classView1;
    public TrialPhaseClassView classView2;
    public TrialPhaseClassView classView3;
    public TrialPhaseClassView classView4;
    public TrialPhaseClassView classView5;
    public RelativeLayout viewMore;
    /**
     * Presenters in slot order 1 to 5; index i shows the i-th course.
     */
    public List<ObreVioItem> classPresenters = new ArrayList<>();

    /**
     * Set from bindCourses' first argument. It controls view-more visibility and is passed to
     * every course slot that is shown.
     */
    public boolean unlocked; // 是否显示查看更多
    public long subjectId; // 当前课程subjectId

    public TrialPhaseItemView(@NonNull Context context) {
        this(context, null);
    }

    public TrialPhaseItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TrialPhaseItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setBgVisibility(boolean showTop) {
        // 如果showTop==true，显示bgTop，此时bgBottom是不可见的，反之亦然
        bgTop.setVisibility(showTop ? VISIBLE : GONE);
        bgBottom.setVisibility(showTop ? GONE : VISIBLE);
    }

    public void bindCourses(boolean unlocked, long subjectId, List<ListenIndexRes.SubjectListBean.CourseListBean> courseList) {
        this.unlocked = unlocked;
        this.subjectId = subjectId;
        int size = courseList.size();
        // The loop runs over the five slots, not over the courses. A list longer than five shows
        // only its first five, and an empty list hides every slot.
        for (int i=0; i<classPresenters.size(); i++) {
            if (i < size) {
                // 这里需要显示
                classPresenters.get(i).getView().setVisibility(VISIBLE);
                // The flag goes into bindCourse's first parameter, which toggles that slot's
                // bottom padding.
                classPresenters.get(i).getView().bindCourse(this.unlocked, courseList.get(i));
                // Each shown slot's presenter receives the subject id through setCourseId and also
                // receives the course itself.
                classPresenters.get(i).setCourseId(this.subjectId);
                classPresenters.get(i).setCourse(courseList.get(i));
            } else {
                // Hiding matters on recycled rows, where a slot may still hold a course from an
                // earlier bind.
                classPresenters.get(i).getView().setVisibility(GONE);
            }
        }
        viewMore.setVisibility(this.unlocked ? VISIBLE : GONE);
    }

    public void bindPhase(int phaseMonth, boolean showTag) {
        // The month number gets the suffix appended as it is, so 6 becomes "6月龄".
        phaseText.setText(phaseMonth + "月龄");
        if (showTag) {
            tagText.setVisibility(VISIBLE);
        } else {
            tagText.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bgTop = findViewById(R.id.learn_trial_phase_bg_top);
        bgBottom = findViewById(R.id.learn_trial_phase_bg_bottom);
        phaseText = findViewById(R.id.learn_trial_course_phase_item_top_phase);
        tagText = findViewById(R.id.learn_trial_course_phase_item_top_tag);
        classView1 = findViewById(R.id.learn_trial_course_phase_item_class_1);
        classView2 = findViewById(R.id.learn_trial_course_phase_item_class_2);
        classView3 = findViewById(R.id.learn_trial_course_phase_item_class_3);
        classView4 = findViewById(R.id.learn_trial_course_phase_item_class_4);
        classView5 = findViewById(R.id.learn_trial_course_phase_item_class_5);
        // Wrapped in the same order as the lookups above, which fixes the slot-to-course mapping
        // used by bindCourses.
        classPresenters.add(new ObreVioItem(classView1));
        classPresenters.add(new ObreVioItem(classView2));
        classPresenters.add(new ObreVioItem(classView3));
        classPresenters.add(new ObreVioItem(classView4));
        classPresenters.add(new ObreVioItem(classView5));
        viewMore = findViewById(R.id.learn_trial_course_phase_item_view_more);
        viewMore.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The view only posts the event and changes no adapter state itself; click
                // tracking runs after the post.
                EventBusHelper.post(new ViewMoreClickEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
