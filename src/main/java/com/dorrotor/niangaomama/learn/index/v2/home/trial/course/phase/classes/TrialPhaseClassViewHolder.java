/*
 * Binds a course card and opens that course's detail page on tap, through LearnRouter with the
 * subject id and course id. The click listener is created once in the constructor and reads
 * subjectId and course only when tapped, so it uses whatever bind stored last.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.classes;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TrialPhaseClassViewHolder extends RecyclerView.ViewHolder {
    public TrialPhaseClassView classView;
    public long subjectId;
    public ListenIndexRes.SubjectListBean.CourseListBean course;
    public TrialPhaseClassViewHolder(@NonNull View itemView) {
        super(itemView);
        this.classView = (TrialPhaseClassView) itemView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // bind must have run before a tap, because the course id is read from the stored
                // course.
                LearnRouter.buildSubjectCourseDetail(subjectId, course.getCourseId()).navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bind(boolean isLast, long subjectId, ListenIndexRes.SubjectListBean.CourseListBean course) {
        this.subjectId = subjectId;
        this.course = course;
        classView.bindCourse(isLast, course);
    }
}
