/*
 * Callback through which a course page signals that refreshing has finished.
 */
package com.dorrotor.niangaomama.learn.index.course;

public interface ILearnCourseInteractionListener {

    void finishRefresh();
}
