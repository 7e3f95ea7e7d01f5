/*
 * Callbacks that a course row reaches through the tree's bind listener. LearnPhaseCourseNode casts
 * its listener to this type and calls openCoursePage when its row is clicked.
 */
package com.dorrotor.niangaomama.learn.index.course.phase.node;

import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import tree.NodeBindListener;

public interface ILearnHomeListener extends NodeBindListener {
    void openCoursePage(CoursesResponse.HistoryBean.SubjectsBean subjectBean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean courseBean);

    void openFreeSharePage(CoursesResponse.HistoryBean.SubjectsBean subjectBean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean courseBean);

}
