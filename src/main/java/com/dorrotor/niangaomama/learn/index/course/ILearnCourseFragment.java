/*
 * Exposes one hook through which a caller can trigger a refresh.
 */
package com.dorrotor.niangaomama.learn.index.course;

public interface ILearnCourseFragment {

    void onRefresh();

}
