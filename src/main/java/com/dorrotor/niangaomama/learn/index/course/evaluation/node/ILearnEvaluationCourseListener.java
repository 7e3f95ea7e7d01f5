/*
 * Node bind listener that also lets a course row ask its host to open that course's page.
 */
package com.dorrotor.niangaomama.learn.index.course.evaluation.node;

import com.dorrotor.base_lib.net.res.learn.GetEvaluationCourse;
import tree.NodeBindListener;

public interface ILearnEvaluationCourseListener extends NodeBindListener {
    void openCoursePage(GetEvaluationCourse courseDetail);
}
