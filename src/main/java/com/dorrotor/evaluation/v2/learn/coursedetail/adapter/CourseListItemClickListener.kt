/*
 * Item callbacks for a course list: a display title per item and position, selection by index, and
 * the trail guide dialog.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.adapter

import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource

interface CourseListItemClickListener {
    fun getItemShowTitle(it: CourseSource?, position: Int): String?
    fun onItemSelect(index: Int)

    fun showTrailGuideDialog()
}
