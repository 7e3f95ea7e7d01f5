/*
 * Callbacks the level 2 course list raises: change stage, with nextStage choosing the direction,
 * show the dialog for an unbought course, or play a course.
 */
package com.ralvavan.artbox.learn.level2.adapter

import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean

interface ArtBoxLevel2CourseListAdapterListener {
    fun onStageNavigation(nextStage: Boolean)
    fun onShowUnBuyCourseDialog(itemBean: AlneFenLevel2RelaBean)
    fun onJumpCoursePlay(itemBean: AlneFenLevel2RelaBean)
}
