/*
 * Wraps a class view so that tapping it opens the subject course detail route, but only after both
 * a course and a positive course id have been set. The tap is passed to the analytics auto-tracker
 * every time, whether or not navigation happened.
 */
package app.learn.trial;

import android.view.View;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.classes.TrialPhaseClassView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ObreVioItem {

    public TrialPhaseClassView view;
    public ListenIndexRes.SubjectListBean.CourseListBean course;
    /**
     * Starts at -1, so clicks do nothing until setCourseId supplies a value above zero.
     */
    public long courseId = -1L;

    public ObreVioItem(TrialPhaseClassView view) {
        this.view = view;
        this.view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (course != null && courseId > 0) {
                    LearnRouter.buildSubjectCourseDetail(courseId, course.getCourseId()).navigation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public TrialPhaseClassView getView() {
        return view;
    }

    public void setCourse(ListenIndexRes.SubjectListBean.CourseListBean course) {
        this.course = course;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
}
