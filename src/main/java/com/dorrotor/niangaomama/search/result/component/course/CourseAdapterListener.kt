/*
 * Adapter callbacks for course rows: one binds a row, and two open a detail page, one for each
 * holder kind.
 */
package com.dorrotor.niangaomama.search.result.component.course

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO

interface CourseAdapterListener {
    /**
     * Binding takes a plain RecyclerView.ViewHolder, so one callback serves both CourseVH and
     * SpecialCourseVH rows.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, searchAllCourseVO: SearchAllCourseVO)

    fun openCourseDetailPage(holder: CourseVH, position: Int, searchAllCourseVO: SearchAllCourseVO)

    fun openSpecialCourseDetailPage(holder: SpecialCourseVH, position: Int, searchAllCourseVO: SearchAllCourseVO)
}
