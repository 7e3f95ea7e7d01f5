/*
 * Callback that asks its host to open a course preview by course id.
 */
package com.dorrotor.niangaomama.learn.index.component.preview;

/**
 * @desc : 课程预告监听
 */
public interface CCoursePredictionListener {
    void openCoursePredictionPage(long courseId);
}
