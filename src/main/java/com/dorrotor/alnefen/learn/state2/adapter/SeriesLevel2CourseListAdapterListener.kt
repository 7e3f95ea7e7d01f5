/*
 * Callbacks a course list adapter uses to ask its host to show an unbought-course dialog, open
 * course playback, or move between stages.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean

interface SeriesLevel2CourseListAdapterListener {
    fun onShowUnBuyCourseDialog(relaBean: AlneFenLevel2RelaBean)

    fun onJumpCoursePlay(relaBean: AlneFenLevel2RelaBean)

    fun onStageNavigation(nextStage: Boolean)
}
