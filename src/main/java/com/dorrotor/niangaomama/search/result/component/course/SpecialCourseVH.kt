/*
 * Holds the views of a special course row, found by id once from the view passed in.
 */
package com.dorrotor.niangaomama.search.result.component.course

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.exposure.view.ExFrameLayout
import com.ralvavan.niangaomama.R

/**
 * rootView is the same view handed to the superclass as itemView.
 */
class SpecialCourseVH(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    val rootLayout: LinearLayout = rootView.findViewById(R.id.ll_root)
    val bottomLineView: View = rootView.findViewById(R.id.view_bottom_line)
    val courseRootView: ExFrameLayout = rootView.findViewById(R.id.view_course_root)
    val coverView: ImageView = rootView.findViewById(R.id.iv_course_cover)
}
