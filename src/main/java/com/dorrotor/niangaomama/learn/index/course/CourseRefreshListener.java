/*
 * Interface a host uses to ask a course page to reload its content.
 */
package com.dorrotor.niangaomama.learn.index.course;

public interface CourseRefreshListener {

    void onRefresh();

}
