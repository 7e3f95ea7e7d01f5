/*
 * Interface a course page calls to tell its host that a refresh has ended.
 */
package com.dorrotor.niangaomama.learn.index.course;

public interface CourseRefreshCallback {

    void finishRefresh();

}
