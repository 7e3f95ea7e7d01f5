/*
 * Node bind listener that also receives the course a user taps in the evaluation list.
 */
package app.learn.evaluation;

import tree.NodeBindListener;

import com.dorrotor.base_lib.net.res.learn.GetEvaluationCourse;

public interface CourseClickListener extends NodeBindListener {
    void onCourseClick(GetEvaluationCourse course);
}
