/*
 * Callback the lesson list uses: playable taps call selectLesson, locked taps call
 * showLockCourseTip.
 */
package com.dorrotor.evaluation.v2.learn.view.video.dialog

interface ChildEducationVideoLessonSelectListener {
    fun selectLesson(pos: Int)

    fun showLockCourseTip()
}
