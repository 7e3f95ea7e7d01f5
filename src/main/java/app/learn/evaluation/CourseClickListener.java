package app.learn.evaluation;

import app.learn.tree.NodeListener;

import com.dorrotor.base_lib.net.res.learn.GetEvaluationCourse;

/**
 * Node listener that also receives taps on a course item.
 */
public interface CourseClickListener extends NodeListener {
    void onCourseClick(GetEvaluationCourse course);
}
